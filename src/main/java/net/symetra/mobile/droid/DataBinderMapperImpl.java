/*
 * Maps Android layout resource ids and view tags to data-binding classes for 84 layouts.
 * getDataBinder turns an R.layout id into a dense internal id from 1 to 84 through
 * INTERNAL_LAYOUT_ID_LOOKUP and checks that the view has a tag. It then hands off to one of two
 * switch methods, which build the matching binding class only when the tag string equals the
 * expected one and throw otherwise. getLayoutId works the other way, from a tag string to the
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString reads the two-entry
 * InnerBrLookup. The shown code fills these static tables once during class initialization and
 * only reads them afterwards, so no call order between the public methods is required.
 */
package net.symetra.mobile.droid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.symetra.mobile.droid.databinding.ActivityAzureLoginBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityBillOfQuantityBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityCameraBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityCellTowersBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityFragmentFrameBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityFragmentMasterBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityJobsBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityLoginBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityNewJobExcessBindingImpl;
import net.symetra.mobile.droid.databinding.ActivityPhotoDetailBindingImpl;
import net.symetra.mobile.droid.databinding.ActivitySettingsBindingImpl;
import net.symetra.mobile.droid.databinding.ActivitySplashScreenBindingImpl;
import net.symetra.mobile.droid.databinding.BillOfQuantityFragmentBindingImpl;
import net.symetra.mobile.droid.databinding.BillOfQuantityItemBindingImpl;
import net.symetra.mobile.droid.databinding.BillOfQuantitySearchItemBindingImpl;
import net.symetra.mobile.droid.databinding.BoqCategoryListItemBindingImpl;
import net.symetra.mobile.droid.databinding.BoqCategorySelectListUiBindingImpl;
import net.symetra.mobile.droid.databinding.BoqSpinnerListItemBindingImpl;
import net.symetra.mobile.droid.databinding.ButtonListItemBindingImpl;
import net.symetra.mobile.droid.databinding.CategoriesPopupLayoutBindingImpl;
import net.symetra.mobile.droid.databinding.ChatViewBindingImpl;
import net.symetra.mobile.droid.databinding.CustomSnackbarBindingImpl;
import net.symetra.mobile.droid.databinding.DashboardViewItemBindingImpl;
import net.symetra.mobile.droid.databinding.DeletePopUpLayoutBindingImpl;
import net.symetra.mobile.droid.databinding.EditPhotoLabelDialogBindingImpl;
import net.symetra.mobile.droid.databinding.ElectronicRepairSelectionBindingImpl;
import net.symetra.mobile.droid.databinding.ElectronicRepairSubSelectionBindingImpl;
import net.symetra.mobile.droid.databinding.EnvironmentSwitchBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentBillOfQuantityItemDetailBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentDashboardViewBaseBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentDecoderNotVoucheredConfirmationBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentDecoderVoucheredBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentDigitalIdBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentDivaCheckBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentFragmentreasonForNoPurchaseBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentLandingBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentModuleButtonListBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentModuleMissingBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentModuleTextInputBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentPurchaseReplacementBindingImpl;
import net.symetra.mobile.droid.databinding.FragmentScanOrCaptureDecoderNumberBindingImpl;
import net.symetra.mobile.droid.databinding.GeyserComponentSelectionBindingImpl;
import net.symetra.mobile.droid.databinding.IdNameBaseItemViewBindingImpl;
import net.symetra.mobile.droid.databinding.ImageDetailBindingImpl;
import net.symetra.mobile.droid.databinding.ImageItemBindingImpl;
import net.symetra.mobile.droid.databinding.IvMessagesBindingImpl;
import net.symetra.mobile.droid.databinding.JobCardActivityBindingImpl;
import net.symetra.mobile.droid.databinding.JobCardBasicBindingImpl;
import net.symetra.mobile.droid.databinding.JobCardListFragmentBindingImpl;
import net.symetra.mobile.droid.databinding.JobCardListItemLayoutBindingImpl;
import net.symetra.mobile.droid.databinding.JobListItemBindingImpl;
import net.symetra.mobile.droid.databinding.JobPingActivityBindingImpl;
import net.symetra.mobile.droid.databinding.JobPingSheetBindingImpl;
import net.symetra.mobile.droid.databinding.JobTlAssignActivityBindingImpl;
import net.symetra.mobile.droid.databinding.JobToTlAllocationSheetBindingImpl;
import net.symetra.mobile.droid.databinding.LayoutDivaCheckWebviewBindingImpl;
import net.symetra.mobile.droid.databinding.ListFooterBindingImpl;
import net.symetra.mobile.droid.databinding.ListitemAddNewBindingImpl;
import net.symetra.mobile.droid.databinding.LocalEnvSettupDialogBindingImpl;
import net.symetra.mobile.droid.databinding.MenuItemBindingImpl;
import net.symetra.mobile.droid.databinding.MessageListItemBindingImpl;
import net.symetra.mobile.droid.databinding.MessageTrailBindingImpl;
import net.symetra.mobile.droid.databinding.MultiSelectModuleFragmentBindingImpl;
import net.symetra.mobile.droid.databinding.NavRouteBindingImpl;
import net.symetra.mobile.droid.databinding.NewJobReqItemBindingImpl;
import net.symetra.mobile.droid.databinding.OtherJobExcessListItemBindingImpl;
import net.symetra.mobile.droid.databinding.PageHeaderBindingImpl;
import net.symetra.mobile.droid.databinding.PictureLayoutBindingImpl;
import net.symetra.mobile.droid.databinding.ProgressOverlayBindingImpl;
import net.symetra.mobile.droid.databinding.QuantitySelectViewBindingImpl;
import net.symetra.mobile.droid.databinding.RepairItemGroupItemBindingImpl;
import net.symetra.mobile.droid.databinding.RepairItemItemBindingImpl;
import net.symetra.mobile.droid.databinding.ReplacementDeviceItemBindingImpl;
import net.symetra.mobile.droid.databinding.ReviewBindingImpl;
import net.symetra.mobile.droid.databinding.ReviewItemBindingImpl;
import net.symetra.mobile.droid.databinding.ReviewListItemBindingImpl;
import net.symetra.mobile.droid.databinding.SearchListFooterBindingImpl;
import net.symetra.mobile.droid.databinding.SelectNextSkillsBindingImpl;
import net.symetra.mobile.droid.databinding.SelectableItemBindingImpl;
import net.symetra.mobile.droid.databinding.SimpleDropdownItemBindingImpl;
import net.symetra.mobile.droid.databinding.TextEditPageBindingImpl;
import net.symetra.mobile.droid.databinding.TextViewPageBindingImpl;
import net.symetra.mobile.droid.databinding.ToolbarDefaultBindingImpl;
import net.symetra.mobile.droid.databinding.ViewSetTimeBindingImpl;

/**
 * Answers the DataBinderMapper calls only for the layouts in its own tables. getDataBinder returns
 * null for any other layout id, getLayoutId returns 0 for any other tag, and convertBrIdToString
 * returns null for any other BR id. Its only state is static and read-only after initialization,
 * so one instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, never 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not a layout of this mapper". The ids must also stay
   * contiguous in the order of the switch cases, because getDataBinder picks the method by
   * arithmetic on the id. Ids 1 to 50 go to internalGetViewDataBinding0 and 51 to 84 go to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYAZURELOGIN = 1;

  /**
   * Each constant is one more than the one before it, in the same order as the puts and the switch
   * cases. Inserting a layout in the middle shifts every later id by one. A layout that moves from
   * 50 to 51 then falls into the second block in getDataBinder, so its case must move to
   * internalGetViewDataBinding1, or that layout's binding comes back null.
   */
  private static final int LAYOUT_ACTIVITYBILLOFQUANTITY = 2;

  private static final int LAYOUT_ACTIVITYCAMERA = 3;

  private static final int LAYOUT_ACTIVITYCELLTOWERS = 4;

  private static final int LAYOUT_ACTIVITYFRAGMENTFRAME = 5;

  private static final int LAYOUT_ACTIVITYFRAGMENTMASTER = 6;

  private static final int LAYOUT_ACTIVITYJOBS = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYNEWJOBEXCESS = 9;

  private static final int LAYOUT_ACTIVITYPHOTODETAIL = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 12;

  private static final int LAYOUT_BILLOFQUANTITYFRAGMENT = 13;

  private static final int LAYOUT_BILLOFQUANTITYITEM = 14;

  private static final int LAYOUT_BILLOFQUANTITYSEARCHITEM = 15;

  private static final int LAYOUT_BOQCATEGORYLISTITEM = 16;

  private static final int LAYOUT_BOQCATEGORYSELECTLISTUI = 17;

  private static final int LAYOUT_BOQSPINNERLISTITEM = 18;

  private static final int LAYOUT_BUTTONLISTITEM = 19;

  private static final int LAYOUT_CATEGORIESPOPUPLAYOUT = 20;

  private static final int LAYOUT_CHATVIEW = 21;

  private static final int LAYOUT_CUSTOMSNACKBAR = 22;

  private static final int LAYOUT_DASHBOARDVIEWITEM = 23;

  private static final int LAYOUT_DELETEPOPUPLAYOUT = 24;

  private static final int LAYOUT_EDITPHOTOLABELDIALOG = 25;

  private static final int LAYOUT_ELECTRONICREPAIRSELECTION = 26;

  private static final int LAYOUT_ELECTRONICREPAIRSUBSELECTION = 27;

  private static final int LAYOUT_ENVIRONMENTSWITCH = 28;

  private static final int LAYOUT_FRAGMENTBILLOFQUANTITYITEMDETAIL = 29;

  private static final int LAYOUT_FRAGMENTDASHBOARDVIEWBASE = 30;

  private static final int LAYOUT_FRAGMENTDECODERNOTVOUCHEREDCONFIRMATION = 31;

  private static final int LAYOUT_FRAGMENTDECODERVOUCHERED = 32;

  private static final int LAYOUT_FRAGMENTDIGITALID = 33;

  private static final int LAYOUT_FRAGMENTDIVACHECK = 34;

  private static final int LAYOUT_FRAGMENTFRAGMENTREASONFORNOPURCHASE = 35;

  private static final int LAYOUT_FRAGMENTLANDING = 36;

  private static final int LAYOUT_FRAGMENTMODULEBUTTONLIST = 37;

  private static final int LAYOUT_FRAGMENTMODULEMISSING = 38;

  private static final int LAYOUT_FRAGMENTMODULETEXTINPUT = 39;

  private static final int LAYOUT_FRAGMENTPURCHASEREPLACEMENT = 40;

  private static final int LAYOUT_FRAGMENTSCANORCAPTUREDECODERNUMBER = 41;

  private static final int LAYOUT_GEYSERCOMPONENTSELECTION = 42;

  private static final int LAYOUT_IDNAMEBASEITEMVIEW = 43;

  private static final int LAYOUT_IMAGEDETAIL = 44;

  private static final int LAYOUT_IVMESSAGES = 45;

  private static final int LAYOUT_JOBCARDACTIVITY = 46;

  private static final int LAYOUT_JOBCARDBASIC = 47;

  private static final int LAYOUT_JOBCARDLISTFRAGMENT = 48;

  private static final int LAYOUT_JOBCARDLISTITEMLAYOUT = 49;

  /**
   * Id 50 is the highest id for which (id - 1) / 50 gives 0, so job_list_item is the final case
   * that internalGetViewDataBinding0 must hold.
   */
  private static final int LAYOUT_JOBLISTITEM = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 = 1, so job_ping_activity and every layout after
   * it are built by internalGetViewDataBinding1 rather than the first switch.
   */
  private static final int LAYOUT_JOBPINGACTIVITY = 51;

  private static final int LAYOUT_JOBPINGSHEET = 52;

  private static final int LAYOUT_JOBTLASSIGNACTIVITY = 53;

  private static final int LAYOUT_JOBTOTLALLOCATIONSHEET = 54;

  private static final int LAYOUT_LAYOUTDIVACHECKWEBVIEW = 55;

  private static final int LAYOUT_LISTFOOTER = 56;

  private static final int LAYOUT_LISTITEMADDNEW = 57;

  private static final int LAYOUT_LOCALENVSETTUPDIALOG = 58;

  private static final int LAYOUT_MENUITEM = 59;

  private static final int LAYOUT_MESSAGELISTITEM = 60;

  private static final int LAYOUT_MESSAGETRAIL = 61;

  private static final int LAYOUT_MULTISELECTMODULEFRAGMENT = 62;

  private static final int LAYOUT_NAVROUTE = 63;

  private static final int LAYOUT_NEWJOBREQITEM = 64;

  private static final int LAYOUT_OTHERJOBEXCESSLISTITEM = 65;

  private static final int LAYOUT_PAGEHEADER = 66;

  private static final int LAYOUT_PICTURELAYOUT = 67;

  private static final int LAYOUT_PROGRESSOVERLAY = 68;

  private static final int LAYOUT_QUANTITYSELECTVIEW = 69;

  private static final int LAYOUT_REPAIRITEMGROUPITEM = 70;

  private static final int LAYOUT_REPAIRITEMITEM = 71;

  private static final int LAYOUT_REPLACEMENTDEVICEITEM = 72;

  private static final int LAYOUT_REVIEW = 73;

  private static final int LAYOUT_REVIEWITEM = 74;

  private static final int LAYOUT_REVIEWLISTITEM = 75;

  private static final int LAYOUT_SEARCHLISTFOOTER = 76;

  private static final int LAYOUT_SELECTNEXTSKILLS = 77;

  private static final int LAYOUT_SELECTABLEITEM = 78;

  private static final int LAYOUT_SIMPLEDROPDOWNITEM = 79;

  private static final int LAYOUT_TEXTEDITPAGE = 80;

  private static final int LAYOUT_TEXTVIEWPAGE = 81;

  private static final int LAYOUT_TOOLBARDEFAULT = 82;

  /**
   * view_set_time ends the alphabetical run at 83; image_item follows it at 84, the highest id.
   * That count matches the initial capacities of INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup,
   * and the last case in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWSETTIME = 83;

  private static final int LAYOUT_IMAGEITEM = 84;

  /**
   * Sized for the 84 layouts. SparseIntArray keeps its keys sorted and finds them by binary
   * search, so the order of the puts below does not affect lookups.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(84);

  static {
    // Keys are the R.layout resource ids and values are the internal ids above. A put with a key
    // already present replaces the earlier value, so two entries sharing a resource id would leave
    // only the later mapping. Each internal id from 1 to 84 appears exactly once as a value here.
    // That is what lets getDataBinder treat any positive result as an id with a matching case in
    // one of the two switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_azure_login, LAYOUT_ACTIVITYAZURELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_of_quantity, LAYOUT_ACTIVITYBILLOFQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cell_towers, LAYOUT_ACTIVITYCELLTOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_frame, LAYOUT_ACTIVITYFRAGMENTFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_master, LAYOUT_ACTIVITYFRAGMENTMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jobs, LAYOUT_ACTIVITYJOBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_job_excess, LAYOUT_ACTIVITYNEWJOBEXCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_detail, LAYOUT_ACTIVITYPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_of_quantity_fragment, LAYOUT_BILLOFQUANTITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_of_quantity_item, LAYOUT_BILLOFQUANTITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_of_quantity_search_item, LAYOUT_BILLOFQUANTITYSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boq_category_list_item, LAYOUT_BOQCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boq_category_select_list_ui, LAYOUT_BOQCATEGORYSELECTLISTUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boq_spinner_list_item, LAYOUT_BOQSPINNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_list_item, LAYOUT_BUTTONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.categories_popup_layout, LAYOUT_CATEGORIESPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_view, LAYOUT_CHATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_snackbar, LAYOUT_CUSTOMSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_view_item, LAYOUT_DASHBOARDVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_pop_up_layout, LAYOUT_DELETEPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_photo_label_dialog, LAYOUT_EDITPHOTOLABELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.electronic_repair_selection, LAYOUT_ELECTRONICREPAIRSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.electronic_repair_sub_selection, LAYOUT_ELECTRONICREPAIRSUBSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.environment_switch, LAYOUT_ENVIRONMENTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_of_quantity_item_detail, LAYOUT_FRAGMENTBILLOFQUANTITYITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_view_base, LAYOUT_FRAGMENTDASHBOARDVIEWBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_decoder_not_vouchered_confirmation, LAYOUT_FRAGMENTDECODERNOTVOUCHEREDCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_decoder_vouchered, LAYOUT_FRAGMENTDECODERVOUCHERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_id, LAYOUT_FRAGMENTDIGITALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diva_check, LAYOUT_FRAGMENTDIVACHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fragmentreason_for_no_purchase, LAYOUT_FRAGMENTFRAGMENTREASONFORNOPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_module_button_list, LAYOUT_FRAGMENTMODULEBUTTONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_module_missing, LAYOUT_FRAGMENTMODULEMISSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_module_text_input, LAYOUT_FRAGMENTMODULETEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_replacement, LAYOUT_FRAGMENTPURCHASEREPLACEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_or_capture_decoder_number, LAYOUT_FRAGMENTSCANORCAPTUREDECODERNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.geyser_component_selection, LAYOUT_GEYSERCOMPONENTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.id_name_base_item_view, LAYOUT_IDNAMEBASEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_detail, LAYOUT_IMAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iv_messages, LAYOUT_IVMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_card_activity, LAYOUT_JOBCARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_card_basic, LAYOUT_JOBCARDBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_card_list_fragment, LAYOUT_JOBCARDLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_card_list_item_layout, LAYOUT_JOBCARDLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_list_item, LAYOUT_JOBLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_ping_activity, LAYOUT_JOBPINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_ping_sheet, LAYOUT_JOBPINGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_tl_assign_activity, LAYOUT_JOBTLASSIGNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_to_tl_allocation_sheet, LAYOUT_JOBTOTLALLOCATIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_diva_check_webview, LAYOUT_LAYOUTDIVACHECKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_footer, LAYOUT_LISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_add_new, LAYOUT_LISTITEMADDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_env_settup_dialog, LAYOUT_LOCALENVSETTUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_item, LAYOUT_MESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_trail, LAYOUT_MESSAGETRAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_select_module_fragment, LAYOUT_MULTISELECTMODULEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_route, LAYOUT_NAVROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_job_req_item, LAYOUT_NEWJOBREQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_job_excess_list_item, LAYOUT_OTHERJOBEXCESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_header, LAYOUT_PAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picture_layout, LAYOUT_PICTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_overlay, LAYOUT_PROGRESSOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quantity_select_view, LAYOUT_QUANTITYSELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repair_item_group_item, LAYOUT_REPAIRITEMGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repair_item_item, LAYOUT_REPAIRITEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replacement_device_item, LAYOUT_REPLACEMENTDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review, LAYOUT_REVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item, LAYOUT_REVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_list_item, LAYOUT_REVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_list_footer, LAYOUT_SEARCHLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_next_skills, LAYOUT_SELECTNEXTSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_item, LAYOUT_SELECTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_dropdown_item, LAYOUT_SIMPLEDROPDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_edit_page, LAYOUT_TEXTEDITPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_view_page, LAYOUT_TEXTVIEWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_default, LAYOUT_TOOLBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_set_time, LAYOUT_VIEWSETTIME);
    // image_item is the 84th put, matching both its internal id and the capacity given to the
    // array. Adding a layout means adding a put here as well as a constant, a case and a tag
    // entry; a layout missing here is never found by getDataBinder, which then returns null for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item, LAYOUT_IMAGEITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50. component and view are passed straight to the
   * chosen binding's constructor; this method only picks the class and decides whether the tag
   * allows it. Every case either returns a new binding or throws, so no case falls through into
   * the next one.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the dense value from INTERNAL_LAYOUT_ID_LOOKUP, not a resource id, which is
    // why the case labels are the LAYOUT_ constants 1 to 50 rather than R.layout values.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAZURELOGIN: {
        // The literal comes first in equals, so the test cannot throw. A tag that is not a String,
        // such as an Integer, fails it because String.equals only matches another String with the
        // same characters; such a tag ends in the exception below. getDataBinder has already
        // rejected a null tag before it calls here.
        if ("layout/activity_azure_login_0".equals(tag)) {
          // Each call constructs a fresh binding object. Nothing in this class caches bindings, so
          // calling getDataBinder twice for the same view yields two distinct instances.
          return new ActivityAzureLoginBindingImpl(component, view);
        }
        // The message names the expected layout and appends the received tag by string
        // concatenation. Example: a view tagged "layout/activity_login_0" arriving with id 1
        // produces "The tag for activity_azure_login is invalid. Received:
        // layout/activity_login_0".
        throw new IllegalArgumentException("The tag for activity_azure_login is invalid. Received: " + tag);
      }
      // Id 2. Its expected tag and that of bill_of_quantity_fragment (id 13) share most of their
      // characters, but equals compares the whole string, so either tag is rejected by the other
      // layout's case.
      case  LAYOUT_ACTIVITYBILLOFQUANTITY: {
        if ("layout/activity_bill_of_quantity_0".equals(tag)) {
          return new ActivityBillOfQuantityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_of_quantity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCELLTOWERS: {
        if ("layout/activity_cell_towers_0".equals(tag)) {
          return new ActivityCellTowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cell_towers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENTFRAME: {
        if ("layout/activity_fragment_frame_0".equals(tag)) {
          return new ActivityFragmentFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENTMASTER: {
        if ("layout/activity_fragment_master_0".equals(tag)) {
          return new ActivityFragmentMasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_master is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOBS: {
        if ("layout/activity_jobs_0".equals(tag)) {
          return new ActivityJobsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jobs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWJOBEXCESS: {
        if ("layout/activity_new_job_excess_0".equals(tag)) {
          return new ActivityNewJobExcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_job_excess is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTODETAIL: {
        if ("layout/activity_photo_detail_0".equals(tag)) {
          return new ActivityPhotoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      // Ids 13 to 18 cover the bill_of_quantity and boq layouts. A view tagged
      // "layout/bill_of_quantity_item_0" that reaches this case with id 13 throws here, because
      // only the exact string on the next line passes.
      case  LAYOUT_BILLOFQUANTITYFRAGMENT: {
        if ("layout/bill_of_quantity_fragment_0".equals(tag)) {
          return new BillOfQuantityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_of_quantity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLOFQUANTITYITEM: {
        if ("layout/bill_of_quantity_item_0".equals(tag)) {
          return new BillOfQuantityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_of_quantity_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLOFQUANTITYSEARCHITEM: {
        if ("layout/bill_of_quantity_search_item_0".equals(tag)) {
          return new BillOfQuantitySearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_of_quantity_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOQCATEGORYLISTITEM: {
        if ("layout/boq_category_list_item_0".equals(tag)) {
          return new BoqCategoryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for boq_category_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOQCATEGORYSELECTLISTUI: {
        if ("layout/boq_category_select_list_ui_0".equals(tag)) {
          return new BoqCategorySelectListUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for boq_category_select_list_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_BOQSPINNERLISTITEM: {
        if ("layout/boq_spinner_list_item_0".equals(tag)) {
          return new BoqSpinnerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for boq_spinner_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONLISTITEM: {
        if ("layout/button_list_item_0".equals(tag)) {
          return new ButtonListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORIESPOPUPLAYOUT: {
        if ("layout/categories_popup_layout_0".equals(tag)) {
          return new CategoriesPopupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for categories_popup_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATVIEW: {
        if ("layout/chat_view_0".equals(tag)) {
          return new ChatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMSNACKBAR: {
        if ("layout/custom_snackbar_0".equals(tag)) {
          return new CustomSnackbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_snackbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDVIEWITEM: {
        if ("layout/dashboard_view_item_0".equals(tag)) {
          return new DashboardViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEPOPUPLAYOUT: {
        if ("layout/delete_pop_up_layout_0".equals(tag)) {
          return new DeletePopUpLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_pop_up_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPHOTOLABELDIALOG: {
        if ("layout/edit_photo_label_dialog_0".equals(tag)) {
          return new EditPhotoLabelDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_photo_label_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ELECTRONICREPAIRSELECTION: {
        if ("layout/electronic_repair_selection_0".equals(tag)) {
          return new ElectronicRepairSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for electronic_repair_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ELECTRONICREPAIRSUBSELECTION: {
        if ("layout/electronic_repair_sub_selection_0".equals(tag)) {
          return new ElectronicRepairSubSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for electronic_repair_sub_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ENVIRONMENTSWITCH: {
        if ("layout/environment_switch_0".equals(tag)) {
          return new EnvironmentSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for environment_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLOFQUANTITYITEMDETAIL: {
        if ("layout/fragment_bill_of_quantity_item_detail_0".equals(tag)) {
          return new FragmentBillOfQuantityItemDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bill_of_quantity_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDVIEWBASE: {
        if ("layout/fragment_dashboard_view_base_0".equals(tag)) {
          return new FragmentDashboardViewBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_view_base is invalid. Received: " + tag);
      }
      // Ids 31 and 32 have tags that both contain "decoder" and "vouchered". Because the match is
      // on the full string, "layout/fragment_decoder_vouchered_0" fails this case and passes only
      // case 32.
      case  LAYOUT_FRAGMENTDECODERNOTVOUCHEREDCONFIRMATION: {
        if ("layout/fragment_decoder_not_vouchered_confirmation_0".equals(tag)) {
          return new FragmentDecoderNotVoucheredConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decoder_not_vouchered_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDECODERVOUCHERED: {
        if ("layout/fragment_decoder_vouchered_0".equals(tag)) {
          return new FragmentDecoderVoucheredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decoder_vouchered is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIGITALID: {
        if ("layout/fragment_digital_id_0".equals(tag)) {
          return new FragmentDigitalIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_digital_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIVACHECK: {
        if ("layout/fragment_diva_check_0".equals(tag)) {
          return new FragmentDivaCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diva_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRAGMENTREASONFORNOPURCHASE: {
        if ("layout/fragment_fragmentreason_for_no_purchase_0".equals(tag)) {
          return new FragmentFragmentreasonForNoPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fragmentreason_for_no_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANDING: {
        if ("layout/fragment_landing_0".equals(tag)) {
          return new FragmentLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODULEBUTTONLIST: {
        if ("layout/fragment_module_button_list_0".equals(tag)) {
          return new FragmentModuleButtonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_module_button_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODULEMISSING: {
        if ("layout/fragment_module_missing_0".equals(tag)) {
          return new FragmentModuleMissingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_module_missing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODULETEXTINPUT: {
        if ("layout/fragment_module_text_input_0".equals(tag)) {
          return new FragmentModuleTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_module_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEREPLACEMENT: {
        if ("layout/fragment_purchase_replacement_0".equals(tag)) {
          return new FragmentPurchaseReplacementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_replacement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANORCAPTUREDECODERNUMBER: {
        if ("layout/fragment_scan_or_capture_decoder_number_0".equals(tag)) {
          return new FragmentScanOrCaptureDecoderNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_or_capture_decoder_number is invalid. Received: " + tag);
      }
      case  LAYOUT_GEYSERCOMPONENTSELECTION: {
        if ("layout/geyser_component_selection_0".equals(tag)) {
          return new GeyserComponentSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for geyser_component_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_IDNAMEBASEITEMVIEW: {
        if ("layout/id_name_base_item_view_0".equals(tag)) {
          return new IdNameBaseItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for id_name_base_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEDETAIL: {
        if ("layout/image_detail_0".equals(tag)) {
          return new ImageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_IVMESSAGES: {
        if ("layout/iv_messages_0".equals(tag)) {
          return new IvMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iv_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBCARDACTIVITY: {
        if ("layout/job_card_activity_0".equals(tag)) {
          return new JobCardActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBCARDBASIC: {
        if ("layout/job_card_basic_0".equals(tag)) {
          return new JobCardBasicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_card_basic is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBCARDLISTFRAGMENT: {
        if ("layout/job_card_list_fragment_0".equals(tag)) {
          return new JobCardListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_card_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBCARDLISTITEMLAYOUT: {
        if ("layout/job_card_list_item_layout_0".equals(tag)) {
          return new JobCardListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_card_list_item_layout is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. getDataBinder never sends ids above 50 here, so a case
      // for such an id in this switch would never run.
      case  LAYOUT_JOBLISTITEM: {
        if ("layout/job_list_item_0".equals(tag)) {
          return new JobListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_list_item is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above that returns or throws. This line runs only for an id
    // with no case, which getDataBinder does not pass with the current constants.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 84, under the same tag rule as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block, id 51. The cases run from here to id 84 without gaps and
      // in the same order as the constants.
      case  LAYOUT_JOBPINGACTIVITY: {
        if ("layout/job_ping_activity_0".equals(tag)) {
          return new JobPingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_ping_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBPINGSHEET: {
        if ("layout/job_ping_sheet_0".equals(tag)) {
          return new JobPingSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_ping_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBTLASSIGNACTIVITY: {
        if ("layout/job_tl_assign_activity_0".equals(tag)) {
          return new JobTlAssignActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_tl_assign_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBTOTLALLOCATIONSHEET: {
        if ("layout/job_to_tl_allocation_sheet_0".equals(tag)) {
          return new JobToTlAllocationSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_to_tl_allocation_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIVACHECKWEBVIEW: {
        if ("layout/layout_diva_check_webview_0".equals(tag)) {
          return new LayoutDivaCheckWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_diva_check_webview is invalid. Received: " + tag);
      }
      // Id 56. search_list_footer (id 76) has its own tag "layout/search_list_footer_0", which
      // does not equal this one, so the two footers never share a binding class.
      case  LAYOUT_LISTFOOTER: {
        if ("layout/list_footer_0".equals(tag)) {
          return new ListFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMADDNEW: {
        if ("layout/listitem_add_new_0".equals(tag)) {
          return new ListitemAddNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_add_new is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCALENVSETTUPDIALOG: {
        if ("layout/local_env_settup_dialog_0".equals(tag)) {
          return new LocalEnvSettupDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for local_env_settup_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEM: {
        if ("layout/menu_item_0".equals(tag)) {
          return new MenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGELISTITEM: {
        if ("layout/message_list_item_0".equals(tag)) {
          return new MessageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGETRAIL: {
        if ("layout/message_trail_0".equals(tag)) {
          return new MessageTrailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_trail is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTISELECTMODULEFRAGMENT: {
        if ("layout/multi_select_module_fragment_0".equals(tag)) {
          return new MultiSelectModuleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_select_module_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVROUTE: {
        if ("layout/nav_route_0".equals(tag)) {
          return new NavRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_route is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWJOBREQITEM: {
        if ("layout/new_job_req_item_0".equals(tag)) {
          return new NewJobReqItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_job_req_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OTHERJOBEXCESSLISTITEM: {
        if ("layout/other_job_excess_list_item_0".equals(tag)) {
          return new OtherJobExcessListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_job_excess_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEHEADER: {
        if ("layout/page_header_0".equals(tag)) {
          return new PageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PICTURELAYOUT: {
        if ("layout/picture_layout_0".equals(tag)) {
          return new PictureLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for picture_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSOVERLAY: {
        if ("layout/progress_overlay_0".equals(tag)) {
          return new ProgressOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_QUANTITYSELECTVIEW: {
        if ("layout/quantity_select_view_0".equals(tag)) {
          return new QuantitySelectViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quantity_select_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REPAIRITEMGROUPITEM: {
        if ("layout/repair_item_group_item_0".equals(tag)) {
          return new RepairItemGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repair_item_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPAIRITEMITEM: {
        if ("layout/repair_item_item_0".equals(tag)) {
          return new RepairItemItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repair_item_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPLACEMENTDEVICEITEM: {
        if ("layout/replacement_device_item_0".equals(tag)) {
          return new ReplacementDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for replacement_device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW: {
        // equals needs the whole string, so "layout/review_item_0" and "layout/review_list_item_0"
        // fail this check even though they begin with "layout/review". Those tags are accepted
        // only by the cases for ids 74 and 75.
        if ("layout/review_0".equals(tag)) {
          return new ReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWITEM: {
        if ("layout/review_item_0".equals(tag)) {
          return new ReviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWLISTITEM: {
        if ("layout/review_list_item_0".equals(tag)) {
          return new ReviewListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTFOOTER: {
        if ("layout/search_list_footer_0".equals(tag)) {
          return new SearchListFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTNEXTSKILLS: {
        if ("layout/select_next_skills_0".equals(tag)) {
          return new SelectNextSkillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_next_skills is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTABLEITEM: {
        if ("layout/selectable_item_0".equals(tag)) {
          return new SelectableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLEDROPDOWNITEM: {
        if ("layout/simple_dropdown_item_0".equals(tag)) {
          return new SimpleDropdownItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_dropdown_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTEDITPAGE: {
        if ("layout/text_edit_page_0".equals(tag)) {
          return new TextEditPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_edit_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTVIEWPAGE: {
        if ("layout/text_view_page_0".equals(tag)) {
          return new TextViewPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_view_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARDEFAULT: {
        if ("layout/toolbar_default_0".equals(tag)) {
          return new ToolbarDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
      }
      // Id 83, the last layout in alphabetical order; image_item follows it with id 84.
      case  LAYOUT_VIEWSETTIME: {
        if ("layout/view_set_time_0".equals(tag)) {
          return new ViewSetTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_set_time is invalid. Received: " + tag);
      }
      // image_item is the last case, id 84. Its position follows the constant's value rather than
      // the name, and only the value matters to the switch.
      case  LAYOUT_IMAGEITEM: {
        if ("layout/image_item_0".equals(tag)) {
          return new ImageItemBindingImpl(component, view);
        }
        // The exception is not caught anywhere in this class; it passes through getDataBinder to
        // its caller.
        throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
      }
    }
    // Reached for ids in block 1 with no case here. Ids 85 to 100 would fall into block 1 by the
    // division in getDataBinder and return null here, not throw.
    return null;
  }

  /**
   * Takes an R.layout id and a view. The result is null when the id is not one of this mapper's
   * layouts. Otherwise the result is a new binding, or an exception when the view's tag is missing
   * or does not match that layout's expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown resource id gives internalId 0
    // and goes straight to the final return null. Example: passing R.layout.review yields 73, and
    // passing R.layout.image_item yields 84.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value is the only membership test. For any other id the tag is never read, so
    // views from other layouts are not checked here.
    if(internalId > 0) {
      // The tag is read only after the id is known to belong to this mapper. view must be
      // non-null, since getTag is called on it directly.
      Object tag = view.getTag();
      // A missing tag is reported by this RuntimeException before any dispatch. The per-layout
      // IllegalArgumentException is therefore only for tags that are present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50. Id 1 gives 0 / 50 = 0, id 50 gives 49 /
      // 50 = 0, id 51 gives 50 / 50 = 1, and id 84 gives 83 / 50 = 1. Subtracting 1 first keeps id
      // 50 in block 0. Without it, 50 / 50 = 1 would send job_list_item to the second method,
      // which has no case for it, and the result would be null.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          // Ids 51 to 84 all land in this block. With 84 as the highest id, no block number above
          // 1 occurs.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached when internalId is 0. Blocks 0 and 1 cover every id from 1 to 84 and both return, so
    // a known id does not get here.
    return null;
  }

  /**
   * Array form of getDataBinder. It performs the same id lookup and the same tag check on
   * views[0], but every branch returns null, so it builds no binding for these layouts. Its only
   * other visible effects are the RuntimeException for an untagged first view and a
   * NullPointerException when views[0] is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException on length 0.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup comes after the array check, so an empty array returns null even for a known
    // layout id.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read; tags on views[1] and later are not examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Same block arithmetic as the single-view form: id 60 gives 59 / 50 = 1. Both blocks return
      // null here.
      switch((internalId - 1) / 50) {
        case 0: {
          return null;
        }
        case 1: {
          return null;
        }
      }
    }
    // Unknown ids also end here, so every path in this method that does not throw returns null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. Example: "layout/job_ping_sheet_0"
   * returns R.layout.job_ping_sheet, which getDataBinder then maps to internal id 52. Any tag not
   * in the table returns 0, including one that differs only in its last character, such as
   * "layout/job_ping_sheet_1".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the lookup means a null tag never reads InnerLayoutIdLookup.sKeys, so it
    // does not start that class's initialization.
    if (tag == null) {
      return 0;
    }
    // sKeys.get returns a boxed Integer, or null for an unknown tag. The null test on the next
    // line must come before the conversion to int, because unboxing null throws
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its name through InnerBrLookup. Only ids 0 and 1 are present.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key rather than throwing, so negative and large
    // ids both yield null here, and that null is what the caller receives.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a new instance of the mapper from
   * androidx.databinding.library.baseAdapters. The capacity of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names for BR ids. Because this is a separate nested class, its table is built only
   * when sKeys is first read, which in the shown code happens in convertBrIdToString.
   * getDataBinder never triggers it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 fits the two entries put below. The SparseArray is indexed directly by BR id, so
     * the keys need not be dense.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dashboardItem");
    }
  }

  /**
   * Like InnerBrLookup, this table is filled only on the first getLayoutId call. A HashMap asked
   * for capacity 84 rounds up to 128 buckets with a resize threshold of 96 (0.75 × 128). So all 84
   * entries fit without a rehash.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

    static {
      // Each key is the exact tag string that the switch methods compare against. Each value is
      // the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to an internal id. So a tag found here
      // leads, through getDataBinder, to the case that accepts that same tag. All keys are
      // distinct strings, so no put overwrites an earlier one.
      sKeys.put("layout/activity_azure_login_0", R.layout.activity_azure_login);
      sKeys.put("layout/activity_bill_of_quantity_0", R.layout.activity_bill_of_quantity);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_cell_towers_0", R.layout.activity_cell_towers);
      sKeys.put("layout/activity_fragment_frame_0", R.layout.activity_fragment_frame);
      sKeys.put("layout/activity_fragment_master_0", R.layout.activity_fragment_master);
      sKeys.put("layout/activity_jobs_0", R.layout.activity_jobs);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_new_job_excess_0", R.layout.activity_new_job_excess);
      sKeys.put("layout/activity_photo_detail_0", R.layout.activity_photo_detail);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/bill_of_quantity_fragment_0", R.layout.bill_of_quantity_fragment);
      sKeys.put("layout/bill_of_quantity_item_0", R.layout.bill_of_quantity_item);
      sKeys.put("layout/bill_of_quantity_search_item_0", R.layout.bill_of_quantity_search_item);
      sKeys.put("layout/boq_category_list_item_0", R.layout.boq_category_list_item);
      sKeys.put("layout/boq_category_select_list_ui_0", R.layout.boq_category_select_list_ui);
      sKeys.put("layout/boq_spinner_list_item_0", R.layout.boq_spinner_list_item);
      sKeys.put("layout/button_list_item_0", R.layout.button_list_item);
      sKeys.put("layout/categories_popup_layout_0", R.layout.categories_popup_layout);
      sKeys.put("layout/chat_view_0", R.layout.chat_view);
      sKeys.put("layout/custom_snackbar_0", R.layout.custom_snackbar);
      sKeys.put("layout/dashboard_view_item_0", R.layout.dashboard_view_item);
      sKeys.put("layout/delete_pop_up_layout_0", R.layout.delete_pop_up_layout);
      sKeys.put("layout/edit_photo_label_dialog_0", R.layout.edit_photo_label_dialog);
      sKeys.put("layout/electronic_repair_selection_0", R.layout.electronic_repair_selection);
      sKeys.put("layout/electronic_repair_sub_selection_0", R.layout.electronic_repair_sub_selection);
      sKeys.put("layout/environment_switch_0", R.layout.environment_switch);
      sKeys.put("layout/fragment_bill_of_quantity_item_detail_0", R.layout.fragment_bill_of_quantity_item_detail);
      sKeys.put("layout/fragment_dashboard_view_base_0", R.layout.fragment_dashboard_view_base);
      sKeys.put("layout/fragment_decoder_not_vouchered_confirmation_0", R.layout.fragment_decoder_not_vouchered_confirmation);
      sKeys.put("layout/fragment_decoder_vouchered_0", R.layout.fragment_decoder_vouchered);
      sKeys.put("layout/fragment_digital_id_0", R.layout.fragment_digital_id);
      sKeys.put("layout/fragment_diva_check_0", R.layout.fragment_diva_check);
      sKeys.put("layout/fragment_fragmentreason_for_no_purchase_0", R.layout.fragment_fragmentreason_for_no_purchase);
      sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout/fragment_module_button_list_0", R.layout.fragment_module_button_list);
      sKeys.put("layout/fragment_module_missing_0", R.layout.fragment_module_missing);
      sKeys.put("layout/fragment_module_text_input_0", R.layout.fragment_module_text_input);
      sKeys.put("layout/fragment_purchase_replacement_0", R.layout.fragment_purchase_replacement);
      sKeys.put("layout/fragment_scan_or_capture_decoder_number_0", R.layout.fragment_scan_or_capture_decoder_number);
      sKeys.put("layout/geyser_component_selection_0", R.layout.geyser_component_selection);
      sKeys.put("layout/id_name_base_item_view_0", R.layout.id_name_base_item_view);
      sKeys.put("layout/image_detail_0", R.layout.image_detail);
      sKeys.put("layout/iv_messages_0", R.layout.iv_messages);
      sKeys.put("layout/job_card_activity_0", R.layout.job_card_activity);
      sKeys.put("layout/job_card_basic_0", R.layout.job_card_basic);
      sKeys.put("layout/job_card_list_fragment_0", R.layout.job_card_list_fragment);
      sKeys.put("layout/job_card_list_item_layout_0", R.layout.job_card_list_item_layout);
      sKeys.put("layout/job_list_item_0", R.layout.job_list_item);
      sKeys.put("layout/job_ping_activity_0", R.layout.job_ping_activity);
      sKeys.put("layout/job_ping_sheet_0", R.layout.job_ping_sheet);
      sKeys.put("layout/job_tl_assign_activity_0", R.layout.job_tl_assign_activity);
      sKeys.put("layout/job_to_tl_allocation_sheet_0", R.layout.job_to_tl_allocation_sheet);
      sKeys.put("layout/layout_diva_check_webview_0", R.layout.layout_diva_check_webview);
      sKeys.put("layout/list_footer_0", R.layout.list_footer);
      sKeys.put("layout/listitem_add_new_0", R.layout.listitem_add_new);
      sKeys.put("layout/local_env_settup_dialog_0", R.layout.local_env_settup_dialog);
      sKeys.put("layout/menu_item_0", R.layout.menu_item);
      sKeys.put("layout/message_list_item_0", R.layout.message_list_item);
      sKeys.put("layout/message_trail_0", R.layout.message_trail);
      sKeys.put("layout/multi_select_module_fragment_0", R.layout.multi_select_module_fragment);
      sKeys.put("layout/nav_route_0", R.layout.nav_route);
      sKeys.put("layout/new_job_req_item_0", R.layout.new_job_req_item);
      sKeys.put("layout/other_job_excess_list_item_0", R.layout.other_job_excess_list_item);
      sKeys.put("layout/page_header_0", R.layout.page_header);
      sKeys.put("layout/picture_layout_0", R.layout.picture_layout);
      sKeys.put("layout/progress_overlay_0", R.layout.progress_overlay);
      sKeys.put("layout/quantity_select_view_0", R.layout.quantity_select_view);
      sKeys.put("layout/repair_item_group_item_0", R.layout.repair_item_group_item);
      sKeys.put("layout/repair_item_item_0", R.layout.repair_item_item);
      sKeys.put("layout/replacement_device_item_0", R.layout.replacement_device_item);
      // "layout/review_0" is a key of its own. HashMap matches whole strings, so it does not
      // collide with the review_item and review_list_item keys on the next lines.
      sKeys.put("layout/review_0", R.layout.review);
      sKeys.put("layout/review_item_0", R.layout.review_item);
      sKeys.put("layout/review_list_item_0", R.layout.review_list_item);
      sKeys.put("layout/search_list_footer_0", R.layout.search_list_footer);
      sKeys.put("layout/select_next_skills_0", R.layout.select_next_skills);
      sKeys.put("layout/selectable_item_0", R.layout.selectable_item);
      sKeys.put("layout/simple_dropdown_item_0", R.layout.simple_dropdown_item);
      sKeys.put("layout/text_edit_page_0", R.layout.text_edit_page);
      sKeys.put("layout/text_view_page_0", R.layout.text_view_page);
      sKeys.put("layout/toolbar_default_0", R.layout.toolbar_default);
      sKeys.put("layout/view_set_time_0", R.layout.view_set_time);
      // image_item is the 84th and last entry, mirroring its place in INTERNAL_LAYOUT_ID_LOOKUP
      // and the switch. Neither HashMap lookups nor SparseIntArray lookups depend on the order of
      // the puts.
      sKeys.put("layout/image_item_0", R.layout.image_item);
    }
  }
}
