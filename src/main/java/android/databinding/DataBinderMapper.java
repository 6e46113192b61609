/*
 * Connects layout resources, layout tag strings and binding property ids to the generated binding
 * classes of the app. getLayoutId turns a tag string such as "layout/toolbar_0" into a layout
 * resource id, and getDataBinder takes such an id and calls the static bind method of the matching
 * binding class on a single root view. Both switches cover the same 50 layouts, so every nonzero
 * id from getLayoutId has a binding case. convertBrIdToString reads a static name table by numeric
 * property id. The mapper keeps no per-instance state, so calls can come in any order on any
 * instance.
 */
package android.databinding;

import android.view.View;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityAcrossCityBinding;
import com.torsaza.driver.binding.AcrossCityOrderDataDetailBinding;
import com.torsaza.driver.binding.AcrossCityHistoryDetailBinding;
import com.torsaza.driver.binding.ActivityBindBankBinding;
import com.torsaza.driver.binding.ActivityCarInfoBinding;
import com.torsaza.driver.binding.CityActivityBinding;
import com.torsaza.driver.binding.CityHistoryDetailBinding;
import com.torsaza.driver.binding.ActivityCityOrderListBinding;
import com.torsaza.driver.binding.ActivityCityQrCodeBinding;
import com.torsaza.driver.binding.ActivityDriverQrBinding;
import com.torsaza.driver.binding.DriverInfoBinding;
import com.torsaza.driver.binding.ForgetPasswordBinding;
import com.torsaza.driver.binding.ActivityLoginBinding;
import com.torsaza.driver.binding.ActivityMainBinding;
import com.torsaza.driver.binding.MessageListBinding;
import com.torsaza.driver.binding.MyReservationListBinding;
import com.torsaza.driver.binding.NaviBinding;
import com.torsaza.driver.binding.ActivityOrderBinding;
import com.torsaza.driver.binding.PassengerListBinding;
import com.torsaza.driver.binding.ActivityReservationDetailBinding;
import com.torsaza.driver.binding.ActivityReservationListBinding;
import com.torsaza.driver.binding.ActivityRouterDetailBinding;
import com.torsaza.driver.binding.ActivityRouterListBinding;
import com.torsaza.driver.binding.ScoreActivityBinding;
import com.torsaza.driver.binding.SettingActivityBinding;
import com.torsaza.driver.binding.WalletListActivityBinding;
import com.torsaza.driver.binding.ActivityWebviewBinding;
import com.torsaza.driver.binding.ActivityWithdrawBinding;
import com.torsaza.driver.binding.CityListHistoryItemBinding;
import com.torsaza.driver.binding.DialogQrBinding;
import com.torsaza.driver.binding.AcrossCityHistoryOrderItemBinding;
import com.torsaza.driver.binding.AcrossCityHistoryOrderDetailBinding;
import com.torsaza.driver.binding.AcrossCityOrderDataItemBinding;
import com.torsaza.driver.binding.AcrossCityOrderingBinding;
import com.torsaza.driver.binding.CarQueueItemBinding;
import com.torsaza.driver.binding.CityHistoryOrderBinding;
import com.torsaza.driver.binding.ItemCityOrderBinding;
import com.torsaza.driver.binding.ItemCityOrderListBinding;
import com.torsaza.driver.binding.ItemMessageBinding;
import com.torsaza.driver.binding.ItemPassengerPayBinding;
import com.torsaza.driver.binding.ItemReservationBinding;
import com.torsaza.driver.binding.ItemRouterBinding;
import com.torsaza.driver.binding.ItemSiteCarInfoBinding;
import com.torsaza.driver.binding.ItemWalletBinding;
import com.torsaza.driver.binding.AcrossCityPayBinding;
import com.torsaza.driver.binding.OrderPayBinding;
import com.torsaza.driver.binding.CityOrderItemBinding;
import com.torsaza.driver.binding.LoadingBinding;
import com.torsaza.driver.binding.SiteCarInfoDialogBinding;
import com.torsaza.driver.binding.ToolbarBinding;

/**
 * Holds only a compile-time constant and stateless lookup methods, so every instance gives the
 * same answers. Adding a layout with bindings means adding a case both to getDataBinder and to
 * getLayoutId, or its tag resolves to 0 and no binding is created.
 */
class DataBinderMapper 
{
  static final int TARGET_MIN_SDK = 19;
  
  /**
   * Has nothing to set up, because each lookup reads only its arguments, the R.layout constants
   * and the static name table.
   */
  public DataBinderMapper() {}
  
  /**
   * Picks the binding class by exact match of layoutId against the R.layout constants, then hands
   * the view and component unchanged to that class's bind method. For example, R.layout.loading
   * builds a LoadingBinding and R.layout.toolbar builds a ToolbarBinding. Any other id, including
   * the 0 that getLayoutId returns for an unknown tag, reaches the default branch, so callers must
   * check for null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
  {
    // Left without an initializer: Java's definite-assignment check then proves that each of the
    // 50 cases and the default set it before the return.
    ViewDataBinding binding;
    // Case labels must be compile-time constants and pairwise distinct, so two layouts sharing a
    // resource id would stop compilation. The order of cases has no effect on which branch runs.
    switch (layoutId)
    {
    // Every case follows the same shape: the layout constant selects the class, and its bind
    // method receives the same view and component. Only the class name varies from case to case.
    case R.layout.activity_across_city:
      binding = ActivityAcrossCityBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_across_city_order_data_detail:
      binding = AcrossCityOrderDataDetailBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_acrosscity_history_detail:
      binding = AcrossCityHistoryDetailBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_bindbank:
      binding = ActivityBindBankBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_carinfo:
      binding = ActivityCarInfoBinding.bind(view, bindingComponent);
      break;
    // The class name cannot be derived from the layout name. Here activity_city maps to
    // CityActivityBinding and activity_driverinfo maps to DriverInfoBinding, which is why an
    // explicit table is kept.
    case R.layout.activity_city:
      binding = CityActivityBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_city_history_detail:
      binding = CityHistoryDetailBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_city_order_list:
      binding = ActivityCityOrderListBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_city_qr_code:
      binding = ActivityCityQrCodeBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_driver_qr:
      binding = ActivityDriverQrBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_driverinfo:
      binding = DriverInfoBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_forgetpassword:
      binding = ForgetPasswordBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_login:
      binding = ActivityLoginBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_main:
      binding = ActivityMainBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_message_list:
      binding = MessageListBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_myreservation_list:
      binding = MyReservationListBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_navi:
      binding = NaviBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_order:
      binding = ActivityOrderBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_passenger_list:
      binding = PassengerListBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_reservation_detail:
      binding = ActivityReservationDetailBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_reservation_list:
      binding = ActivityReservationListBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_router_detail:
      binding = ActivityRouterDetailBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_router_list:
      binding = ActivityRouterListBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_score:
      binding = ScoreActivityBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_setting:
      binding = SettingActivityBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_wallet_list:
      binding = WalletListActivityBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_webview:
      binding = ActivityWebviewBinding.bind(view, bindingComponent);
      break;
    case R.layout.activity_withdraw:
      binding = ActivityWithdrawBinding.bind(view, bindingComponent);
      break;
    case R.layout.city_list_history_item:
      binding = CityListHistoryItemBinding.bind(view, bindingComponent);
      break;
    case R.layout.dialog_qr:
      binding = DialogQrBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_acrosscity_historyorder:
      binding = AcrossCityHistoryOrderItemBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_acrosscity_historyorder_detail:
      binding = AcrossCityHistoryOrderDetailBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_acrosscity_orderdata:
      binding = AcrossCityOrderDataItemBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_acrosscity_ordering:
      binding = AcrossCityOrderingBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_carqueue:
      binding = CarQueueItemBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_city_historyorder:
      binding = CityHistoryOrderBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_city_order:
      binding = ItemCityOrderBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_cityorder_list:
      binding = ItemCityOrderListBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_message:
      binding = ItemMessageBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_passengerpay:
      binding = ItemPassengerPayBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_reservation:
      binding = ItemReservationBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_router:
      binding = ItemRouterBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_site_car_info:
      binding = ItemSiteCarInfoBinding.bind(view, bindingComponent);
      break;
    case R.layout.item_wallet:
      binding = ItemWalletBinding.bind(view, bindingComponent);
      break;
    case R.layout.layout_acrosscity_pay:
      binding = AcrossCityPayBinding.bind(view, bindingComponent);
      break;
    case R.layout.layout_order_pay:
      binding = OrderPayBinding.bind(view, bindingComponent);
      break;
    case R.layout.list_item_cityorder:
      binding = CityOrderItemBinding.bind(view, bindingComponent);
      break;
    case R.layout.loading:
      binding = LoadingBinding.bind(view, bindingComponent);
      break;
    case R.layout.site_carinfo_dialog:
      binding = SiteCarInfoDialogBinding.bind(view, bindingComponent);
      break;
    case R.layout.toolbar:
      binding = ToolbarBinding.bind(view, bindingComponent);
      break;
    // An unknown layout id produces no binding rather than an exception. This lets the caller
    // decide how to handle a layout that has no generated binding class.
    default: 
      binding = null;
      break;
    }
    // Returns the single binding chosen above. Each call builds a new object through bind, with no
    // caching across calls.
    return binding;
  }
  
  /**
   * Returns null for every input, including the layout ids that the single-view overload binds. A
   * caller that passes several root views therefore gets no binding for any layout in this table.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
  {
    return null;
  }
  
  // Maps a layout tag such as "layout/loading_0" to its layout resource id, or 0 if unknown.
  int getLayoutId(String tag)
  {
    // Starts at 0 so that a null tag and an unmatched tag give the same result. For example,
    // "layout/toolbar_0" yields R.layout.toolbar, while "layout/toolbar_1", "layout/toolbar" and
    // "Layout/toolbar_0" all yield 0.
    int layoutId = 0;
    // Guards the switch, because switching on a null String throws a NullPointerException in Java.
    if (tag != null)
    {
      // A String switch compares the whole string exactly and case-sensitively. Prefixes and extra
      // whitespace therefore never match, and the order of the cases has no effect.
      switch (tag)
      {
      // Each tag is "layout/" plus the layout resource name plus "_0". The 50 tags name exactly
      // the 50 layouts that getDataBinder can bind.
      case "layout/activity_withdraw_0":
        layoutId = R.layout.activity_withdraw;
        break;
      case "layout/loading_0":
        layoutId = R.layout.loading;
        break;
      case "layout/site_carinfo_dialog_0":
        layoutId = R.layout.site_carinfo_dialog;
        break;
      case "layout/activity_router_list_0":
        layoutId = R.layout.activity_router_list;
        break;
      case "layout/item_message_0":
        layoutId = R.layout.item_message;
        break;
      case "layout/item_passengerpay_0":
        layoutId = R.layout.item_passengerpay;
        break;
      case "layout/activity_across_city_order_data_detail_0":
        layoutId = R.layout.activity_across_city_order_data_detail;
        break;
      case "layout/activity_order_0":
        layoutId = R.layout.activity_order;
        break;
      case "layout/activity_message_list_0":
        layoutId = R.layout.activity_message_list;
        break;
      case "layout/item_reservation_0":
        layoutId = R.layout.item_reservation;
        break;
      case "layout/item_city_historyorder_0":
        layoutId = R.layout.item_city_historyorder;
        break;
      case "layout/activity_acrosscity_history_detail_0":
        layoutId = R.layout.activity_acrosscity_history_detail;
        break;
      case "layout/activity_setting_0":
        layoutId = R.layout.activity_setting;
        break;
      case "layout/item_acrosscity_orderdata_0":
        layoutId = R.layout.item_acrosscity_orderdata;
        break;
      case "layout/item_acrosscity_historyorder_detail_0":
        layoutId = R.layout.item_acrosscity_historyorder_detail;
        break;
      case "layout/activity_wallet_list_0":
        layoutId = R.layout.activity_wallet_list;
        break;
      case "layout/dialog_qr_0":
        layoutId = R.layout.dialog_qr;
        break;
      case "layout/layout_order_pay_0":
        layoutId = R.layout.layout_order_pay;
        break;
      case "layout/layout_acrosscity_pay_0":
        layoutId = R.layout.layout_acrosscity_pay;
        break;
      case "layout/activity_reservation_detail_0":
        layoutId = R.layout.activity_reservation_detail;
        break;
      case "layout/item_carqueue_0":
        layoutId = R.layout.item_carqueue;
        break;
      case "layout/activity_router_detail_0":
        layoutId = R.layout.activity_router_detail;
        break;
      case "layout/item_router_0":
        layoutId = R.layout.item_router;
        break;
      case "layout/activity_passenger_list_0":
        layoutId = R.layout.activity_passenger_list;
        break;
      case "layout/activity_city_history_detail_0":
        layoutId = R.layout.activity_city_history_detail;
        break;
      case "layout/activity_login_0":
        layoutId = R.layout.activity_login;
        break;
      case "layout/activity_driverinfo_0":
        layoutId = R.layout.activity_driverinfo;
        break;
      case "layout/item_wallet_0":
        layoutId = R.layout.item_wallet;
        break;
      case "layout/activity_city_order_list_0":
        layoutId = R.layout.activity_city_order_list;
        break;
      case "layout/activity_city_0":
        layoutId = R.layout.activity_city;
        break;
      case "layout/activity_main_0":
        layoutId = R.layout.activity_main;
        break;
      case "layout/activity_navi_0":
        layoutId = R.layout.activity_navi;
        break;
      case "layout/activity_city_qr_code_0":
        layoutId = R.layout.activity_city_qr_code;
        break;
      case "layout/toolbar_0":
        layoutId = R.layout.toolbar;
        break;
      case "layout/item_city_order_0":
        layoutId = R.layout.item_city_order;
        break;
      case "layout/city_list_history_item_0":
        layoutId = R.layout.city_list_history_item;
        break;
      case "layout/item_acrosscity_historyorder_0":
        layoutId = R.layout.item_acrosscity_historyorder;
        break;
      case "layout/activity_bindbank_0":
        layoutId = R.layout.activity_bindbank;
        break;
      case "layout/list_item_cityorder_0":
        layoutId = R.layout.list_item_cityorder;
        break;
      case "layout/item_site_car_info_0":
        layoutId = R.layout.item_site_car_info;
        break;
      case "layout/item_acrosscity_ordering_0":
        layoutId = R.layout.item_acrosscity_ordering;
        break;
      case "layout/item_cityorder_list_0":
        layoutId = R.layout.item_cityorder_list;
        break;
      case "layout/activity_reservation_list_0":
        layoutId = R.layout.activity_reservation_list;
        break;
      case "layout/activity_webview_0":
        layoutId = R.layout.activity_webview;
        break;
      case "layout/activity_carinfo_0":
        layoutId = R.layout.activity_carinfo;
        break;
      case "layout/activity_across_city_0":
        layoutId = R.layout.activity_across_city;
        break;
      case "layout/activity_score_0":
        layoutId = R.layout.activity_score;
        break;
      case "layout/activity_driver_qr_0":
        layoutId = R.layout.activity_driver_qr;
        break;
      case "layout/activity_forgetpassword_0":
        layoutId = R.layout.activity_forgetpassword;
        break;
      case "layout/activity_myreservation_list_0":
        layoutId = R.layout.activity_myreservation_list;
        break;
      // Leaves layoutId at 0 for any tag not listed above.
      default:
        break;
      }
    }
    // A result of 0 is not a valid layout resource id, so passing it to getDataBinder falls
    // through to its default and yields null.
    return layoutId;
  }
  
  /**
   * Returns the property name for a binding id, or null when the id is out of range. The table
   * holds 50 names: convertBrIdToString(0) is "_all", convertBrIdToString(49) is "usedtype", and
   * convertBrIdToString(50) or convertBrIdToString(-1) is null.
   */
  String convertBrIdToString(int id)
  {
    // Checks both bounds before indexing, so a negative or too-large id returns null instead of
    // throwing ArrayIndexOutOfBoundsException. The bound comes from the table's current length, so
    // adding names widens the accepted range without any change here.
    if ((id < 0) || (id >= InnerBrLookup.sKeys.length)) {
      return null;
    }
    // The id is the array position itself, so the lookup is a single index with no search. For
    // example, 4 gives "data" and 48 gives "toolbar".
    return InnerBrLookup.sKeys[id];
  }
  
  // Binding property names, indexed by their BR id.
  private static class InnerBrLookup
  {
    /**
     * A property's id is its position in this array, so inserting or removing a name shifts the id
     * of every name after it. The names are in ascending character-code order, with "_all" at 0
     * because '_' sorts before lowercase letters. The same order puts "endLocation" before
     * "end_address" and "isFixedPrice" before "iscash". As a static field of a nested class, the
     * array is built when InnerBrLookup is first used, which here means the first
     * convertBrIdToString call.
     */
    static String[] sKeys = { "_all", "benfitPrice", "cityorderinfo", "citystatus", "data", "driverinfo", "driverqueue", "endLocation", "end_address", "fixedPrice", "freezemoney", "headimgurl", "isFixedPrice", "iscash", "isdispatch", "line_phone", "list", "mainlineid", "money", "order_num", "orderinfo", "orderstatus", "othermoney", "parkmoney", "passengerversion", "passloadmoney", "password", "peakUpPrice", "phone", "predispatch", "present", "presenter", "prsenter", "qrcode", "realmoney", "routerinfo", "seatNum", "showAddThankFee", "showClose", "showMenu", "startLocation", "start_address", "start_time", "sum_money", "tag", "thankmoney", "time", "title", "toolbar", "usedtype" };
  }
}
