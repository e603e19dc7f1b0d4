/*
 * Empty base type for component classes, with no fields or behavior.
 */
package net.symetra.mobile.droid.model.module.component;

public abstract class BaseComponent {

}
