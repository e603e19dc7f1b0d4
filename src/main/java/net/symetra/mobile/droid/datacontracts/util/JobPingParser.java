/*
 * Turns an XML string into a list of Job records. parse builds a DataObject from the text. It
 * unwraps an optional outer "xml" element and passes each "job" child whose value is an object to
 * parseJobPing. parseJobPing copies the known child fields onto a new Job. A ParsingException is
 * logged rather than thrown and yields an empty list.
 */
package net.symetra.mobile.droid.datacontracts.util;

import com.lorvavo.bradley.dataobject.DataObject;
import com.lorvavo.bradley.dataobject.exception.ParsingException;
import com.lorvavo.bradley.dataobject.node.DataElement;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.datacontracts.receive.Job;

/**
 * Class to parse xml string to a job ping object.
 * 
 */
public class JobPingParser {
    /**
     * Tag passed to App.Log when parsing fails.
     */
    private static final String LOG = "JobPingParser";

    /**
     * Parses string of xml to {@link Job} objects for use in the app
     * 
     * @param xmlstring
     *            string of xml to parse
     * @return array list of {@link Job} objects
     */
    public static ArrayList<Job> parse(String xmlstring) {
        // Starts at capacity zero; it is returned as is, empty but never null, when the input is
        // null, empty, unparsable or holds no job elements.
        ArrayList<Job> pings = new ArrayList<Job>(0);
        if (xmlstring != null && !xmlstring.isEmpty()) {
            DataObject data = null;
            try {
                data = new DataObject(xmlstring);
            } catch (ParsingException e) {
                // On failure data stays null, so the checks below are skipped and the empty list
                // is returned.
                App.Log.e(LOG, "Error in parsing: ", e);
            }
            if (data != null) {
                // When the first element is tagged "xml", its contents replace the document, so
                // job lists are accepted both with and without that wrapper.
                if (data.firstElement().tag.equals("xml")) {
                    data = data.get("xml").getValueAsObject(null);
                }
                // Checked again because unwrapping can yield null through the null fallback.
                if (data != null) {
                    List<DataElement> jobs = data.getList("job");
                    if (jobs != null && jobs.size() > 0) {
                        // At most one Job is added per job element, so this size is enough.
                        pings.ensureCapacity(jobs.size());
                        for (int i = 0; i < jobs.size(); i++) {
                            DataObject pingData = jobs.get(i).getValueAsObject(null);
                            // parseJobPing as shown never returns null, so a ping is dropped only
                            // when the element's value is not an object.
                            Job ping = pingData != null ? parseJobPing(pingData) : null;
                            if (ping != null) {
                                pings.add(ping);
                            }
                        }
                    }
                }
            }
        }
        return pings;
    }

    /**
     * Get a job ping object for a data object
     * 
     * @param pingData
     *            data object to retrieve data from
     * @return a new {@link Job} object
     */
    private static Job parseJobPing(DataObject pingData) {
        // Each field is set only when its element is present, so absent tags leave the Job's own
        // defaults in place; present values fall back to "" when they cannot be read as a string.
        Job ping = new Job();
        DataElement element;
        DataElement name, start;

        element = pingData.get("id");
        if (element != null) {
            ping.setId(element.getValueAsString(""));
        }

        element = pingData.get("mid");
        if (element != null) {
            ping.setClaim_mid(element.getValueAsString(""));
        }

        element = pingData.get("skill");
        if (element != null) {
            ping.setSkillName(element.getValueAsString(""));
        }

        // Reset so that a missing, non-object or null appointment sets neither the type id nor the
        // appointment start.
        name = null;
        start = null;
        element = pingData.get("appointment");
        if (element != null && element.isObject()) {
            DataObject appointment = element.getValueAsObject(null);
            if (appointment != null) {
                name = appointment.get("appointment_name");
                start = appointment.get("range_start");
            }
        }
        if (name != null) {
            // appointment_name is read as an integer type id, falling back to 0 when it cannot be
            // read as one.
            ping.setAppointment_type_Id(name.getValueAsInteger(0));
        }
        if (start != null) {
            ping.setAppointment(start.getValueAsString(""));
        }

        element = pingData.get("area");
        if (element != null) {
            ping.setArea(element.getValueAsString(""));
        }

        element = pingData.get("suburb");
        if (element != null) {
            ping.setSuburb(element.getValueAsString(""));
        }

        element = pingData.get("address");
        if (element != null) {
            ping.setAddress(element.getValueAsString(""));
        }

        // The location value is stored through setSlocation.
        element = pingData.get("location");
        if (element != null) {
            ping.setSlocation(element.getValueAsString(""));
        }

        return ping;
    }
}
