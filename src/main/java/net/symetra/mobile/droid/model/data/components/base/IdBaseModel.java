/*
 * Gives models a long id that drives sorting, hashing and equality. compareTo also accepts a Long
 * or an Integer, and any other argument gives -1.
 */
package net.symetra.mobile.droid.model.data.components.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public abstract class IdBaseModel implements Comparable<Object>{
	@SerializedName("id")
	public long id = 0;
	
	public IdBaseModel(){		
	}
	
	public IdBaseModel(long id){
		this.id = id;
	}
	
	/**
	 * Copies each id in list order, keeping duplicates; an empty list gives an empty result.
	 */
	public static List<Long> getIds(List<IdBaseModel> baseModelList){
		List<Long> ids = new ArrayList<Long>();
		for(IdBaseModel baseModel: baseModelList){
			ids.add(baseModel.id);
		}
		return ids;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 *  this makes set items automatically sorted by id, use carefully
	 */
	@Override
	public int compareTo(Object another) {
		// Example: id 10 compared with a model of id 7 returns 3.
		if(another instanceof IdBaseModel)
			return (int) (this.id - ((IdBaseModel) another).id);
		else if(another instanceof Long)
			return (int) (this.id - (Long)another);
		else if(another instanceof Integer)
			return (int) (this.id - (Integer)another);
		else
			return -1;
	}

	@Override
	public String toString() {
		return "ID: " + id;
	}

	/**
	 * XORs the high and low halves of the id together and adds 37, so id 5 hashes to 42.
	 */
	@Override
	public int hashCode() {
		// TODO potential to generate same hashCode!
		return 37 + (int) (id ^ (id >>> 32));
	}

	@Override
	public boolean equals(Object o) {
		// Non-model arguments fall back to Object identity.
		if(o instanceof IdBaseModel){
			return id == ((IdBaseModel)o).id;
		} else
		return super.equals(o);
	}
	
}
