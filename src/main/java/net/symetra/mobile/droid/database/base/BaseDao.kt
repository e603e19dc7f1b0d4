/*
 * Empty generic marker interface that the insert, update and delete DAO interfaces extend.
 */
package net.symetra.mobile.droid.database.base

interface BaseDao<T>
