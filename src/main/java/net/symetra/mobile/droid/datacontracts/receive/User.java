/*
 * Holds a single process-wide record of the signed-in user: profile fields, role ids, the loaded
 * Role objects, service-provider skills and areas, last location and a generated encryption key,
 * and answers permission questions from them. Role ids arrive through setRoleIds or setRoleIdsNow,
 * after which RoleHelper loads the matching Role objects and a callback stores them. isRole and
 * its wrappers check the ids directly, but canView and canChangeState read the Role objects, so
 * they return false until that callback has filled the list. Skills and areas are copied from the
 * service provider, and the data string is cached over UserPreferences.
 */
package net.symetra.mobile.droid.datacontracts.receive;

import android.content.Context;
import android.location.Location;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.annotations.JobSkill;
import net.symetra.mobile.droid.annotations.UserRole;
import net.symetra.mobile.droid.database.tables.StaffMember;
import net.symetra.mobile.droid.database.tables.UserServiceProvider;
import net.symetra.mobile.droid.helper.CustomSettingsHelper;
import net.symetra.mobile.droid.helper.RoleHelper;
import net.symetra.mobile.droid.helper.StaffMemberHelper;
import net.symetra.mobile.droid.lib.types.Base64Util;
import net.symetra.mobile.droid.lib.util.CryptUtil;
import net.symetra.mobile.droid.model.data.components.allinfo.Role;
import net.symetra.mobile.droid.util.UserPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class User extends KUserExtras {
    public static final String DATA_KEY = "User_Data";

    /**
     * USER_INSTANCE is declared before instance, so it is still null when the static initializer
     * of instance calls getInstance and the singleton is built during class initialization.
     */
    private static User USER_INSTANCE;
    public static final User instance = getInstance();

    /**
     * Writers clear and refill this list inside synchronized blocks on the list itself, and isRole
     * iterates it under the same lock.
     */
    private final List<Integer> roleIds = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled only by the RoleHelper callback, which replaces the contents under this list's lock;
     * it stays empty until a role load has completed.
     */
    private final List<Role> roles = new ArrayList<>();

    private List<StaffMember> staffMembers = new ArrayList<>();

    private String spId;
    private String username;
    private String fullName;
    private String contactNumber;
    private String emailAddress;
    private String type;
    private int staffId;
    private List<Integer> branches;
    private String staffType;
    private String staffTypeId;
    private int id = 0;
    private String lastLatitude;
    private String lastLongitude;
    private boolean isLoggedIn;
    private String deviceInfo;
    private String staffMid;
    private String authorised;
    private UserServiceProvider userServiceProvider;
    private byte[] key;

    /**
     * The time-picker fields are declared without initializers, so the values set here are kept.
     * If key generation throws NoSuchAlgorithmException, the error is logged, key stays null and
     * isKeyNull reports it.
     */
    private User() {
        fullName = "NoName";
        timePickerUseAnalogue = true;
        timePickerUse24H = false;
        try {
            this.key = Base64Util.GetKEY(CryptUtil.keyGen());
        } catch (NoSuchAlgorithmException ex) {
            App.Log.e(this, "Couldn't generate key", ex);
        }
    }

    public static synchronized User getInstance() {
        if (USER_INSTANCE == null) USER_INSTANCE = new User();
        return USER_INSTANCE;
    }

    private Location location;

    public void setBranches(List<Integer> branches) {
        this.branches = branches;
    }

    /**
     * Returns true as soon as any role id from the flavor's login roles is among the user's role
     * ids, and false if none match or the ids are empty.
     */
    public boolean isRoleEnabled() {
        for (int roleId : App.getFlavorLoginRoles()) {
            if (getRoleIds().contains(roleId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the role ids stored locally with this data object
     *
     * @return List of integers that are the role ids
     */
    public List<Integer> getRoleIds() {
        return roleIds;
    }

    /**
     * Sets the role ids locally stored in this app and then initialises the roles data as well to
     * be used in the application
     *
     * @param c
     * @param roles
     *         Reference to the role ids
     */
    public void setRoleIds(final Context c, final List<Integer> roles) {
        // Runs the update on a new thread, so the ids and roles may not have changed yet when this
        // method returns.
        Thread t = new Thread(() -> setRoleIdsNow(c, roles));
        t.start();
    }

    public void setRoleIdsNow(Context c, List<Integer> roles) {
        // The ids are cleared and refilled under the list's lock, so a reader on another thread
        // sees either the old or the new ids.
        synchronized (this.roleIds) {
            this.roleIds.clear();
            this.roleIds.addAll(roles);
        }
        setRolesDataNow(c);
    }

    /**
     * When no ids are set, falls back to the roles of the stored staff member looked up by id. If
     * that member is missing, the ids stay empty, and setRolesData only logs.
     */
    public void setRolesDataNow(Context c) {
        if (roleIds.isEmpty()) {
            StaffMember staffMember = StaffMemberHelper.with(c).getStaffMember(id);
            if (staffMember != null) {
                synchronized (roleIds) {
                    roleIds.clear();
                    roleIds.addAll(staffMember.getRoles());
                }
            }
        }

        // Passes a copy so that the lookup works on a snapshot and is not affected by later
        // changes to roleIds from another thread.
        setRolesData(c, new ArrayList<>(roleIds));
    }

    /**
     * An empty list leaves the current Role objects untouched rather than clearing them.
     */
    private void setRolesData(Context c, List<Integer> roleIds) {
        if (!roleIds.isEmpty()) {
            RoleHelper.with(c).getRolesByIds(roleIds, (roles) -> {
                synchronized (this.roles) {
                    this.roles.clear();
                    this.roles.addAll(roles);
                }
                return Unit.INSTANCE;
            });
        } else {
            App.Log.d(this, "Unable to set Role data because roleIds is empty!");
        }
    }

    public boolean isAssessor() {
        return isLossAdjuster() || isInternalAssessor() || isQAInFieldTechnician();
    }

    /**
     * Role with id 13 is a Loss Adjuster
     *
     * @return Return true if the user is a LossAdjuster
     */
    public boolean isLossAdjuster() {
        return isRole(UserRole.LOSS_ADJUSTER_TL_13);
    }

    /**
     * Role with id 21 is a QA Field Technician
     *
     * @return Return true if the user is a QA Field Technician
     */
    public boolean isQAInFieldTechnician() {
        return isRole(UserRole.QA_FIELD_TECHNICIAN_21);
    }

    public boolean isInternalAssessor() {
        return isRole(UserRole.INSURER_ASSESSOR_2);
    }

    /**
     * Compares unboxed values under the list lock; -1 is never matched, so isRole(-1) is always
     * false.
     */
    public boolean isRole(int role) {
        if (role != -1) {
            synchronized (this.roleIds) {
                for (Integer _r : this.roleIds)
                    if (_r == role) return true;
            }
        }
        return false;
    }

    /**
     * Role with id 17 is a SP Collector
     *
     * @return Return true if the user is a Service Provider Collector
     */
    public boolean isSPCollector() { return isRole(UserRole.SP_COLLECTOR_17); }

    /**
     * Returns true if any role in the custom setting's force-SP roles appears in the user's role
     * ids.
     */
    public boolean getNeedForceSPFlag() {
        for (int _r : CustomSettingsHelper.withAppContext().getNEED_FORCE_SP_ROLES()) {
            if (getRoleIds().contains(_r)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This uses a Thread rather than an Async Task
     *
     * @param c
     */
    public void setRolesData(final Context c) {
        Thread t = new Thread(() -> setRolesDataNow(c));
        t.start();

    }

    public void clearRolesData() {
        synchronized (roles) {
            roles.clear();
        }
    }

    public boolean isSPTeamLeader() {
        return isRole(UserRole.SP_TEAM_LEADER_10);
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public void setStaffTypeId(String staffTypeId) {
        this.staffTypeId = staffTypeId;
    }

    public void setIsLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    private StaffMember staffMember;

    public void setStaffMember(StaffMember staffMember) {
        this.staffMember = staffMember;
    }

    public StaffMember getStaffMember() {
        return staffMember;
    }

    public String getServiceProviderName() {
        if (userServiceProvider != null) {
            return userServiceProvider.getName();
        } else return "";
    }

    //User encryption key
    public byte[] getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public void setId(int userID) {
        this.id = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setStaffMid(String staffMid) {
        this.staffMid = staffMid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLatitude(String lat) {
        lastLatitude = lat;
    }

    public Location getCurrentLocation() {
        return location;
    }

    /**
     * A null location is ignored, keeping the previous location and coordinates. Otherwise the
     * latitude and longitude are stored as decimal strings, for example 51.5 becomes "51.5".
     */
    public void setCurrentLocation(Location location) {
        if (location != null) {
            this.location = location;
            setLastLatitude(String.valueOf(this.location.getLatitude()));
            setLastLongitude(String.valueOf(this.location.getLongitude()));
        }
    }

    public String getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(String lon) {
        lastLongitude = lon;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public boolean isKeyNull() {
        return key == null;
    }

    public String getAuthorised() {
        return authorised;
    }

    public void setAuthorised(String authorised) {
        this.authorised = authorised;
    }

    public UserServiceProvider getUserServiceProvider() {
        return userServiceProvider;
    }

    /**
     * The provider must not be null, since its skills and regions are read straight away; those
     * lists replace spSkills and spAreas.
     */
    public void setUserServiceProvider(UserServiceProvider provider) {
        userServiceProvider = provider;
        spSkills = provider.getSkills();
        spAreas = provider.getRegions();
    }

    public boolean isTimePickerUseAnalogue() {
        return timePickerUseAnalogue;
    }

    public void setTimePickerUseAnalogue(boolean analogue) {
        timePickerUseAnalogue = analogue;
    }

    public boolean isTimePickerUse24H() {
        return timePickerUse24H;
    }

    public void setTimePickerUse24H(boolean use24H) {
        timePickerUse24H = use24H;
    }

    private String data = null;

    /**
     * Lazily loads from preferences. A stored empty string is not cached as a value, so every call
     * re-reads the preference until non-empty data exists.
     */
    public String getData() {
        if ((data == null) || (data.isEmpty())) {
            data = UserPreferences.with(App.appContext).getString(DATA_KEY, "");
        }
        return data;
    }

    public void setData(String data) {
        // Writes to preferences before updating the cached field, so the next getData returns the
        // new value without reading preferences again.
        UserPreferences.with(App.appContext).setString(DATA_KEY, data);
        this.data = data;
    }

    /**
     * Joins the area ids with commas and no trailing comma; for example areas [3, 7] give "3,7",
     * and no areas give "".
     */
    public String getServiceProviderAreas() {
        String _rVal = "";
        int i = 0;
        for (int area : spAreas) {
            _rVal = _rVal.concat(String.valueOf(area));
            i++;
            if (i < spAreas.size()) {
                _rVal = _rVal.concat(",");
            }
        }
        return _rVal;
    }

    private List<Integer> spAreas = new ArrayList<>();
    private List<Integer> spSkills = new ArrayList<>();
    private boolean timePickerUseAnalogue;
    private boolean timePickerUse24H;

    public boolean hasSkill(int spSkill) {
        return hasSkills(spSkill);
    }

    /**
     * Returns true only if every requested skill appears in the provider's skills; calling with no
     * arguments returns false. The comma-joined skills are wrapped in brackets and parsed as a
     * JSON array, for example skills [2, 5] become "[2,5]". Then hasSkills(5) is true, and
     * hasSkills(2, 9) is false because 9 is missing.
     */
    public boolean hasSkills(int... spSkills) {
        if (spSkills.length > 0) {
            String spSkillsString = "";
            JSONArray skillList = null;
            try {
                spSkillsString = "[" + getServiceProviderSkills() + "]";
                skillList = new JSONArray(spSkillsString);
            } catch (NullPointerException ex) {
                App.Log.e(this, "Error reading SP Skills as SP is null", ex);
            } catch (JSONException ex) {
                App.Log.e(this, "Error parsing skills JSON array", ex);
            }

            if (skillList != null) {
                boolean isContained = false;
                for (int skill : spSkills) {
                    isContained = false;
                    for (int i = 0; i < skillList.length(); i++) {
                        int spSkill = -1;
                        try {
                            spSkill = skillList.getInt(i);
                        } catch (JSONException ex) {
                            App.Log.e(this, "SpSkill not an integer: ", ex);
                        }
                        // Entries that fail to read as integers keep the value -1 and so never
                        // match a requested skill.
                        if (spSkill != -1 && spSkill == skill) {
                            isContained = true;
                            break;
                        }
                    }

                    if (isContained == false) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }


    public String getServiceProviderSkills() {
        String _rVal = "";
        int i = 0;
        for (int skill : spSkills) {
            _rVal = _rVal.concat(String.valueOf(skill));
            i++;
            if (i < spSkills.size()) {
                _rVal = _rVal.concat(",");
            }
        }
        return _rVal;
    }

    /**
     * Role with id 9 is a SP Scheduler
     *
     * @return Return true if the user is a Service Provider Scheduler
     */
    public boolean isSPScheduler() {
        return isRole(UserRole.SP_SCHEDULER_9);
    }

    @Override
    public boolean canView(Job job) {
        return canView(job.getStateId());
    }

    /**
     * Returns true if at least one loaded Role allows viewing the state, and false while the role
     * list is still empty.
     */
    public boolean canView(int stateID) {
        List<Role> roles = getRolesList();
        for (Role r : roles) {
            if (r.canView(stateID)) return true;
        }

        return false;
    }

    /**
     * Both checks must pass: the job's skill must suit the user's assessor role, and at least one
     * role must allow changing the job's state.
     */
    public boolean canChange(Job job) {
        return (canChangeSkill(job.skill_id) && canChangeState(job.state_ID));
    }

    public boolean canChange(int skillId, int stateId) {
        return (canChangeSkill(skillId) && canChangeState(stateId));
    }

    /**
     * Skill 14 is changeable only by loss adjusters and skill 44 only by internal assessors; any
     * other skill is changeable by everyone except internal assessors. For example, an internal
     * assessor gets true for 44 and false for 7.
     */
    public boolean canChangeSkill(@JobSkill int skill) {
        boolean _rVal;
        switch (skill) {
            case 14:
                _rVal = isLossAdjuster();
                break;
            case 44:
                _rVal = isInternalAssessor();
                break;
            default:
                _rVal = (isInternalAssessor() == false);
                break;
        }

        return _rVal;
    }

    /**
     * Stops at the first role that allows the change; with no roles loaded the result is false.
     */
    public boolean canChangeState(int stateID) {
        boolean _rVal = false;

        for (Role r : getRolesList()) {
            if (r.canChange(stateID)) {
                _rVal = true;
                break;
            }
        }
        return _rVal;
    }

    /**
     * Provides the list of all {@link Role} s that are stored directly within the local User instance.
     *
     * @return The list object of all known local {@link Role} s.
     */
    public List<Role> getRolesList() {
        // Returns the shared list itself. The role-loading callback and clearRolesData clear and
        // refill this same list while holding its lock.
        return roles;
    }

    public final Object keySyncOb = new Object();

}
