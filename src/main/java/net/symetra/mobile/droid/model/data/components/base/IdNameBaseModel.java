package net.symetra.mobile.droid.model.data.components.base;

import com.google.gson.annotations.SerializedName;

/**
 * consists of an id for identifying and a name, the mandatory field must be its id
 *
 */
public abstract class IdNameBaseModel extends IdBaseModel {
	/**
	 * Defaults to empty because compareTo, hashCode and equals call methods on name. A null name
	 * makes them throw.
	 */
	@SerializedName("name")
	public String name = "";

	public IdNameBaseModel() {
		super();
	}

	public IdNameBaseModel(long id) {
		super(id);
	}

	public IdNameBaseModel(long id, String name) {
		super(id);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 *  sorts by name against named models or strings, otherwise by id; use carefully
	 */
	@Override
	public int compareTo(Object another) {
		// Named models and strings compare by name only, so two models with different ids can
		// compare as 0.
		if(another instanceof IdNameBaseModel){
			return name.compareTo(((IdNameBaseModel)another).name);
		} else if(another instanceof String){
			return name.compareTo((String)another);
		} else if(another instanceof IdBaseModel || another instanceof Long
				|| another instanceof Integer){
			return super.compareTo(another);
		} else
			return -1;
	}

	@Override
	public String toString() {
		return "ID: " + id + " Name: " + name;
	}

	/**
	 * Includes name because equals also requires it. Example: id 5 with name "a" gives 37 + 5 + 97
	 * = 139.
	 */
	@Override
	public int hashCode() {
		// TODO potential to generate same hashCode!
		return 37 + ((int) (id ^ (id >>> 32))
				+ name.hashCode());
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof IdNameBaseModel){
			// Needs both id and name to match. Against a plain IdBaseModel, only the id is
			// checked.
			return id == ((IdNameBaseModel)o).id && name.equals(((IdNameBaseModel)o).name);
		} else if(o instanceof IdBaseModel){
			return super.equals(o);
		}else
			return super.equals(o);
	}

}
