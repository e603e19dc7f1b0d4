/*
 * Converts lists of electronic repair groups to JSON text and to DataObject trees, and reads such
 * trees back. makeDataObject builds the tree that saveToJobInfo stores under a caller-given tag in
 * a job's information before saving the job. parseDataObject turns a tree back into groups through
 * Gson and ElectronicRepairItems. mergeLists copies item counts from one group list into another.
 */
package net.symetra.mobile.droid.helper;

import android.content.Context;

import com.lorvavo.bradley.dataobject.DataObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.model.ElectronicRepairItems;
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairGroupListItem;
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairListItem;

public class ElectronicRepairItemsHelper {

	@Deprecated
	public static String makeJSONOld(ArrayList<ElectronicRepairGroupListItem> ElectronicRepairItemGroups) {
		// Each group's JSONifyOld output is appended, then trailing commas are stripped;
		// "[{a},{b}," becomes "[{a},{b}]".
		StringBuilder output = new StringBuilder("[");
		for (int i = 0; i < ElectronicRepairItemGroups.size(); i++) {
			output.append(ElectronicRepairItemGroups.get(i).JSONifyOld());
		}
		// Stops at the opening "[" at worst, so an empty list gives "[]".
		while (output.charAt(output.length() - 1) == ',')
			output = new StringBuilder(output.substring(0, output.length() - 1));
		output.append("]");
		return output.toString();
	}

	public static String makeJSON(ArrayList<ElectronicRepairGroupListItem> ElectronicRepairItemGroups) {
		// Same assembly as makeJSONOld, but using each group's JSONify output.
		StringBuilder output = new StringBuilder("[");
		for (int i = 0; i < ElectronicRepairItemGroups.size(); i++) {
			output.append(ElectronicRepairItemGroups.get(i).JSONify());
		}
		while (output.charAt(output.length() - 1) == ',')
			output = new StringBuilder(output.substring(0, output.length() - 1));
		output.append("]");
		return output.toString();
	}

	public static DataObject makeDataObject(List<ElectronicRepairGroupListItem> groups) {
		DataObject object = new DataObject();
		for (ElectronicRepairGroupListItem group : groups) {
			// Groups with a count of zero are left out; each remaining group is inserted under the
			// repeated key "groups".
			if (group.getCount() > 0) {
				object.insert("groups", group.toDataObject());
			}
		}
		return object;
	}

	public static DataObject saveToJobInfo(Context context, Job claim, String JOB_INFO_TAG,
			List<ElectronicRepairGroupListItem> groups) {
		DataObject object = makeDataObject(groups);
		JobHelper helper = claim.helper;
		DataObject job_information = helper.getJobInformation();
		// The old entry is removed first so that the tag holds only the new object.
		if (job_information.contains(JOB_INFO_TAG)) {
			job_information.remove(JOB_INFO_TAG);
		}
		job_information.insert(JOB_INFO_TAG, object);
		// The job information must be serialized onto the Job before saveJob runs, or the save
		// would not include the new groups.
		claim.setJobInformationString(job_information.toXML());
		helper.saveJob(context);
		return object;
	}

	public static List<ElectronicRepairGroupListItem> parseDataObject(DataObject object) {
		String json = object.toJSON("groups", "items");
		Gson gson = new Gson();
		ElectronicRepairItems items = gson.fromJson(json, ElectronicRepairItems.class);
		// Gson returns null for empty JSON input, so that case gives an empty list instead.
		if (items != null) {
			return items.getGroups();
		}
		return new ArrayList<ElectronicRepairGroupListItem>();
	}

	/**
	 * Mutates list only: for each group in compare_list, the first group in list with the same ID
	 * receives the counts of its items with matching IDs. Entries without a match on either side
	 * are ignored.
	 */
	public static void mergeLists(List<ElectronicRepairGroupListItem> list, List<ElectronicRepairGroupListItem> compare_list) {
		for (ElectronicRepairGroupListItem item : compare_list) {
			for (ElectronicRepairGroupListItem list_item : list) {
				if (list_item.getID() == item.getID()) {
					for (ElectronicRepairListItem item_item : item.getElectronicRepairItems()) {
						for (ElectronicRepairListItem list_item_item : list_item.getElectronicRepairItems()) {
							if (list_item_item.getID() == item_item.getID()) {
								list_item_item.setCount(item_item.getCount());
								break;
							}
						}
					}
					break;
				}
			}
		}
	}

}
