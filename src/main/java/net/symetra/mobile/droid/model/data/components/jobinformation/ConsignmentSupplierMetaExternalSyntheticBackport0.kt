/*
 * Declares an empty class with no properties or methods beyond the default constructor.
 */
package net.symetra.mobile.droid.model.data.components.jobinformation

class ConsignmentSupplierMetaExternalSyntheticBackport0
