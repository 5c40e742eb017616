/*
 * Turns telephony and connectivity state into display text and a view-visibility flag.
 * getServiceName and getOperatorLabel both read the same "operates_setting" preference from the
 * default SharedPreferences and let a non-empty stored value override any label derived from the
 * system. getServiceName also maps the SIM operator code through a static table of string
 * resources and falls back to the network and SIM operator names. isNetworkAvailable probes a
 * fixed list of mobile connection types, and getTypeface lazily loads and caches one font from the
 * app assets. The lookup table and the font are the only static state; the table is filled once at
 * class initialization, before any method can run.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * Every member is static, so callers use the class directly. It is final, so it cannot be
 * subclassed.
 */
public final class NetworkOperatorHelper {
    /**
     * Raw-typed map from the integer form of a SIM operator code to a string resource ID. Keys are
     * autoboxed Integer values from the static block, so a lookup must also pass an int or
     * Integer; a Long or String holding the same digits would never match. Several keys may share
     * one resource ID. The shown code fills it only during class initialization and afterwards
     * only reads it.
     */
    private final static Map operatorNames = new HashMap();
    /**
     * Lazily created font shared by all calls to getTypeface. It stays null until the first call
     * and is never reset, except that it stays null if that first creation throws.
     */
    private static Typeface typeface;

    /**
     * Returns true when the first mobile-type NetworkInfo found is either available or
     * connected/connecting. Returns false for a null context or when none of the probed types has
     * an entry. Wi-Fi and Ethernet are never consulted, so their state cannot change the result.
     */
    public static boolean isNetworkAvailable(Context context) {
        // With a null context no system service can be fetched, so the method falls straight
        // through to false.
        if (context != null){
            // The service is looked up on every call and nothing is cached between calls, so the
            // answer reflects the connection state at that moment.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // The probes run in a fixed order and stop at the first non-null answer: TYPE_MOBILE,
            // then MMS, SUPL, DUN, HIPRI and finally WIMAX. getNetworkInfo returns null for a type
            // the device does not support, so each later probe runs only when every earlier one
            // found nothing. For example, if TYPE_MOBILE yields an info object that is
            // disconnected and unavailable, MMS and the later types are never checked and the
            // method returns false.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(networkInfo == null){
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS);
            }
            if(networkInfo == null){
                // Each fallback runs only when every earlier type gave null. A non-null but
                // disconnected info from an earlier type stops the chain.
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_SUPL);
            }
            if(networkInfo == null){
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_DUN);
            }
            if(networkInfo == null){
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
            }
            if(networkInfo == null){
                // WiMAX is the last fallback. If it also yields null, the null check below skips
                // the availability test entirely.
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            }
            // Only the single NetworkInfo chosen above is inspected. Its sibling types are not
            // re-checked, even if one of them is connected.
            if (networkInfo != null) {
                // Either condition is enough. isAvailable can be true while nothing is connected
                // yet, so true here means the network could be used, not that traffic is flowing.
                // For example, a mobile interface that is available but disconnected still returns
                // true.
                if(networkInfo.isAvailable()||networkInfo.isConnectedOrConnecting()) {
                    return true;//有网络，并可用
                }
            }
        }
        // Reached for a null context, when every probe returned null, or when the chosen info is
        // neither available nor connected/connecting.
        return false;
    }

    /**
     * Returns the user-set label when one is stored; otherwise it returns a fixed message chosen
     * only by SIM presence. Unlike getServiceName, it never consults the operator table or the
     * operator names reported by the system. It returns a plain String from getString, so any
     * styling in the resource is dropped.
     */
    public static final CharSequence getOperatorLabel(Context context) {
        // Reads the same "operates_setting" key as getServiceName. Keeping the key identical in
        // both methods is what lets one stored value override both labels.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String label = preferences.getString("operates_setting", null);
        // A null or empty stored value counts as unset. Any non-empty string, even one made only
        // of spaces, is returned unchanged.
        if (label == null || label.length() <= 0){
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_ABSENT yields the no-SIM message. Every other state, including
            // unknown, locked or ready, yields the no-service message here, whatever the actual
            // signal.
            if (phone.getSimState() == TelephonyManager.SIM_STATE_ABSENT){
                label = context.getString(R.string.no_sim_card);
            }else {
                label =  context.getString(R.string.no_service);
            }
        }
        // Never null: the result is either the stored non-empty value or one of the two resource
        // strings.
        return label;
    }

    /**
     * Returns true when getSimOperator returns a string that Integer.parseInt accepts. Null,
     * empty, non-digit or out-of-int-range strings all raise NumberFormatException and leave the
     * result false. For example, "46001" gives true and "" gives false. getServiceName uses this
     * to keep treating a SIM as present when its state reads absent but a numeric operator code is
     * still reported.
     */
    private static final boolean hasNumericSimOperator(TelephonyManager manager) {
        boolean numeric = false;
        try {
            // The parsed value is discarded; only whether parsing succeeded matters. parseInt also
            // accepts a single leading sign, so a signed digit string counts as numeric.
            Integer.parseInt(manager.getSimOperator( ));
            numeric = true;
        } catch (NumberFormatException e) {
        }
        // Stays false whenever the parse threw, because the assignment inside the try is skipped.
        return numeric;
    }

    /**
     * Returns the label to show for the current operator. When visibility is given, its first
     * element is set to 8 (no SIM) or 0.
     */
    public static final CharSequence getServiceName(Context context, int[] visibility){
        // The no-SIM branch needs both an absent SIM state and a non-numeric operator code. In the
        // other branch the stored label wins. Otherwise the operator code is parsed and mapped
        // through operatorNames; on a miss it is replaced by the network operator name, then the
        // SIM operator name, then the searching text. visibility may be null. Only its first
        // element is ever written, so a non-null array must have length at least one.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Same preference key as getOperatorLabel. It is read once up front because both branches
        // need it.
        String customLabel = preferences.getString("operates_setting", null);
        // Declared as Object and cast on return. Every assignment is a String or a CharSequence
        // from getText, so the final cast always holds.
        Object result ;
        // Example: state absent and operator "" makes hasNumericSimOperator false, so this branch
        // runs. State absent but operator "46001" is numeric, so control goes to the else branch
        // and the flag is set to VISIBLE.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT && !hasNumericSimOperator(telephonyManager)){
            if (visibility != null){
                // Hiding is decided before the label is chosen, so even a stored custom label is
                // reported together with GONE.
                visibility[0] = View.GONE;
            }
            // A stored label replaces the no-SIM text, so the user's text is returned even though
            // the flag says to hide it.
            if (customLabel !=null && customLabel.length() > 0){
                result = customLabel;
            }else {
                // getText keeps any styling in the resource, unlike getOperatorLabel, which
                // returns the same resource as a plain String.
                result = context.getText(R.string.no_sim_card);
            }
        }else {
            if (visibility != null){
                // Set to VISIBLE first. The parse failure below can still overwrite it with GONE
                // before returning.
                visibility[0] = View.VISIBLE;
            }
            // A non-empty stored label short-circuits all telephony lookups. The operator code is
            // not parsed, and the flag stays VISIBLE.
            if (customLabel != null && customLabel.length() > 0){
                result = customLabel;
            }else {
                int operatorCode;
                try {
                   // Parsing turns the operator string into the table's key type. Strings that
                   // differ only by leading zeros become the same key. Only a code whose integer
                   // value equals a stored key finds a resource; a six-digit code such as "310410"
                   // becomes 310410, matches none of the five-digit keys, and goes to the name
                   // fallbacks.
                   operatorCode = Integer.parseInt(telephonyManager.getSimOperator());
                }catch (NumberFormatException e){
                    // The stack trace is printed only for this failure. The same exception inside
                    // hasNumericSimOperator is swallowed silently.
                    e.printStackTrace();
                    // A failed parse is treated like a missing SIM: the flag flips to GONE and the
                    // no-SIM text is returned at once. Because a non-numeric code with an absent
                    // state would have taken the first branch, this path runs when the SIM state
                    // is not absent but getSimOperator is null, empty or non-numeric.
                    if (visibility != null){
                        visibility[0] = View.GONE;
                    }
                    result = context.getText(R.string.no_sim_card);
                    // The early return skips the table lookup and the name fallbacks. The stored
                    // label is known to be empty on this path, because a non-empty one would have
                    // been returned above.
                    return (CharSequence) result;
                }
                // operatorCode autoboxes to Integer, just as the keys were inserted, so
                // equals-based lookup matches exact values. A missing key returns null, which the
                // next check turns into 0.
                Integer mappedId = (Integer)operatorNames.get(operatorCode);
                int nameId;
                // 0 serves as the no-mapping marker because Android never assigns 0 to a real
                // resource, so it cannot clash with a table entry.
                if (mappedId !=null){
                    nameId = mappedId.intValue();
                }else {
                    // For an unmapped code nameId is 0, so the next test sends control to the
                    // system-reported operator names.
                    nameId = 0;
                }
                // getText keeps any styled spans from the resource, which is why the method
                // returns CharSequence rather than String. For example, operator "46000" maps to
                // R.string.operator_ch_mobile, and that text is returned without asking the system
                // for a name.
                if (nameId !=0){
                    // Logs the mapped resource ID under the tag "name" on every mapped lookup.
                    Log.d("name", "getNoServiceName  ================stringID= " + nameId);
                    result = context.getText(nameId);
                }else {
                    // For an unmapped code, the name of the network currently registered on is
                    // preferred. It is read fresh on each call.
                    String on = telephonyManager.getNetworkOperatorName( );
                    // "".equalsIgnoreCase(on) is just an empty-string test, since case cannot
                    // matter for an empty string. A null name also falls through to the SIM
                    // operator name.
                    if (on == null || "".equalsIgnoreCase(on)){
                        Log.d("name", "getNoServiceName  ================on= " + on);
                        // The SIM operator name is tried only when the network name is null or
                        // empty.
                        on = telephonyManager.getSimOperatorName( );
                    }
                    // The second check catches a null or empty SIM operator name too. The
                    // searching text then fills in, so this branch never yields null or an empty
                    // string.
                    if (on == null || "".equalsIgnoreCase(on)){
                        on = context.getResources( ).getString(R.string.elp_notification_searching);
                    }
                    // Whichever name survived is a plain String, so result is never null on this
                    // path.
                    result = on;
                }
            }
        }
        // Every path assigns result before reaching here, and the parse-failure path has already
        // returned.
        return (CharSequence) result;
    }

    static {
        // The static initializer runs once, when the class is first initialized and before any
        // static method body executes, so lookups never see a partly filled table even though this
        // block sits after the methods. Several codes share one resource; for example, 46000,
        // 46002 and 46007 all map to R.string.operator_ch_mobile. A new entry needs both a key
        // here and a matching string resource, or R.string has no such field and the class does
        // not build.
        operatorNames.put(46000, Integer.valueOf(R.string.operator_ch_mobile));
        operatorNames.put(46002, Integer.valueOf(R.string.operator_ch_mobile));
        operatorNames.put(46007, Integer.valueOf(R.string.operator_ch_mobile));
        operatorNames.put(46001, Integer.valueOf(R.string.operator_ch_unicom));
        operatorNames.put(46003, Integer.valueOf(R.string.operator_ch_telecom));
        operatorNames.put(45400, Integer.valueOf(R.string.operator_hk_cls));
        operatorNames.put(45406, Integer.valueOf(R.string.operator_hk_smartone));
        operatorNames.put(45404, Integer.valueOf(R.string.operator_hk_hutchison));
        operatorNames.put(45416, Integer.valueOf(R.string.operator_hk_mandarin));
        operatorNames.put(45412, Integer.valueOf(R.string.operator_hk_peoples));
        operatorNames.put(46692, Integer.valueOf(R.string.operator_tw_telecom));
        operatorNames.put(46688, Integer.valueOf(R.string.operator_tw_kgtelecom));
        operatorNames.put(45005, Integer.valueOf(R.string.operator_kr_sktelecom));
        // From this entry on, each resource is named after its own key, so the key and the number
        // in its resource name should read the same. put replaces any earlier value for a repeated
        // key, so the last put for a code wins.
        operatorNames.put(20201, Integer.valueOf(R.string.operator_20201));
        operatorNames.put(20205, Integer.valueOf(R.string.operator_20205));
        operatorNames.put(20210, Integer.valueOf(R.string.operator_20210));
        operatorNames.put(20404, Integer.valueOf(R.string.operator_20404));
        operatorNames.put(20408, Integer.valueOf(R.string.operator_20408));
        operatorNames.put(20412, Integer.valueOf(R.string.operator_20412));
        operatorNames.put(20416, Integer.valueOf(R.string.operator_20416));
        operatorNames.put(20420, Integer.valueOf(R.string.operator_20420));
        operatorNames.put(20601, Integer.valueOf(R.string.operator_20601));
        operatorNames.put(20610, Integer.valueOf(R.string.operator_20610));
        operatorNames.put(20620, Integer.valueOf(R.string.operator_20620));
        operatorNames.put(20801, Integer.valueOf(R.string.operator_20801));
        operatorNames.put(20810, Integer.valueOf(R.string.operator_20810));
        operatorNames.put(20820, Integer.valueOf(R.string.operator_20820));
        operatorNames.put(21303, Integer.valueOf(R.string.operator_21303));
        operatorNames.put(21401, Integer.valueOf(R.string.operator_21401));
        operatorNames.put(21402, Integer.valueOf(R.string.operator_21402));
        operatorNames.put(21403, Integer.valueOf(R.string.operator_21403));
        operatorNames.put(21404, Integer.valueOf(R.string.operator_21404));
        operatorNames.put(21407, Integer.valueOf(R.string.operator_21407));
        operatorNames.put(21601, Integer.valueOf(R.string.operator_21601));
        operatorNames.put(21630, Integer.valueOf(R.string.operator_21630));
        operatorNames.put(21670, Integer.valueOf(R.string.operator_21670));
        operatorNames.put(21803, Integer.valueOf(R.string.operator_21803));
        operatorNames.put(21805, Integer.valueOf(R.string.operator_21805));
        operatorNames.put(21890, Integer.valueOf(R.string.operator_21890));
        operatorNames.put(21901, Integer.valueOf(R.string.operator_21901));
        operatorNames.put(21910, Integer.valueOf(R.string.operator_21910));
        operatorNames.put(22001, Integer.valueOf(R.string.operator_22001));
        operatorNames.put(22002, Integer.valueOf(R.string.operator_22002));
        operatorNames.put(22003, Integer.valueOf(R.string.operator_22003));
        operatorNames.put(22004, Integer.valueOf(R.string.operator_22004));
        operatorNames.put(22201, Integer.valueOf(R.string.operator_22201));
        operatorNames.put(22210, Integer.valueOf(R.string.operator_22210));
        operatorNames.put(22288, Integer.valueOf(R.string.operator_22288));
        operatorNames.put(22298, Integer.valueOf(R.string.operator_22298));
        operatorNames.put(22601, Integer.valueOf(R.string.operator_22601));
        operatorNames.put(22603, Integer.valueOf(R.string.operator_22603));
        operatorNames.put(22610, Integer.valueOf(R.string.operator_22610));
        operatorNames.put(22801, Integer.valueOf(R.string.operator_22801));
        operatorNames.put(22802, Integer.valueOf(R.string.operator_22802));
        operatorNames.put(22803, Integer.valueOf(R.string.operator_22803));
        operatorNames.put(23001, Integer.valueOf(R.string.operator_23001));
        operatorNames.put(23002, Integer.valueOf(R.string.operator_23002));
        operatorNames.put(23003, Integer.valueOf(R.string.operator_23003));
        operatorNames.put(23101, Integer.valueOf(R.string.operator_23101));
        operatorNames.put(23102, Integer.valueOf(R.string.operator_23102));
        operatorNames.put(23201, Integer.valueOf(R.string.operator_23201));
        operatorNames.put(23203, Integer.valueOf(R.string.operator_23203));
        operatorNames.put(23205, Integer.valueOf(R.string.operator_23205));
        operatorNames.put(23207, Integer.valueOf(R.string.operator_23207));
        operatorNames.put(23410, Integer.valueOf(R.string.operator_23410));
        operatorNames.put(23415, Integer.valueOf(R.string.operator_23415));
        operatorNames.put(23430, Integer.valueOf(R.string.operator_23430));
        operatorNames.put(23431, Integer.valueOf(R.string.operator_23431));
        operatorNames.put(23432, Integer.valueOf(R.string.operator_23432));
        operatorNames.put(23433, Integer.valueOf(R.string.operator_23433));
        operatorNames.put(23450, Integer.valueOf(R.string.operator_23450));
        operatorNames.put(23455, Integer.valueOf(R.string.operator_23455));
        operatorNames.put(23458, Integer.valueOf(R.string.operator_23458));
        operatorNames.put(23801, Integer.valueOf(R.string.operator_23801));
        operatorNames.put(23802, Integer.valueOf(R.string.operator_23802));
        operatorNames.put(23820, Integer.valueOf(R.string.operator_23820));
        operatorNames.put(23830, Integer.valueOf(R.string.operator_23830));
        operatorNames.put(24001, Integer.valueOf(R.string.operator_24001));
        operatorNames.put(24007, Integer.valueOf(R.string.operator_24007));
        operatorNames.put(24008, Integer.valueOf(R.string.operator_24008));
        operatorNames.put(24201, Integer.valueOf(R.string.operator_24201));
        operatorNames.put(24202, Integer.valueOf(R.string.operator_24202));
        operatorNames.put(24403, Integer.valueOf(R.string.operator_24403));
        operatorNames.put(24405, Integer.valueOf(R.string.operator_24405));
        operatorNames.put(24409, Integer.valueOf(R.string.operator_24409));
        operatorNames.put(24412, Integer.valueOf(R.string.operator_24412));
        operatorNames.put(24414, Integer.valueOf(R.string.operator_24414));
        operatorNames.put(24491, Integer.valueOf(R.string.operator_24491));
        operatorNames.put(24601, Integer.valueOf(R.string.operator_24601));
        operatorNames.put(24602, Integer.valueOf(R.string.operator_24602));
        operatorNames.put(24603, Integer.valueOf(R.string.operator_24603));
        operatorNames.put(24701, Integer.valueOf(R.string.operator_24701));
        operatorNames.put(24702, Integer.valueOf(R.string.operator_24702));
        operatorNames.put(24801, Integer.valueOf(R.string.operator_24801));
        operatorNames.put(24802, Integer.valueOf(R.string.operator_24802));
        operatorNames.put(24803, Integer.valueOf(R.string.operator_24803));
        operatorNames.put(25001, Integer.valueOf(R.string.operator_25001));
        operatorNames.put(25002, Integer.valueOf(R.string.operator_25002));
        operatorNames.put(25003, Integer.valueOf(R.string.operator_25003));
        operatorNames.put(25005, Integer.valueOf(R.string.operator_25005));
        operatorNames.put(25007, Integer.valueOf(R.string.operator_25007));
        operatorNames.put(25010, Integer.valueOf(R.string.operator_25010));
        operatorNames.put(25011, Integer.valueOf(R.string.operator_25011));
        operatorNames.put(25012, Integer.valueOf(R.string.operator_25012));
        operatorNames.put(25013, Integer.valueOf(R.string.operator_25013));
        operatorNames.put(25016, Integer.valueOf(R.string.operator_25016));
        operatorNames.put(25017, Integer.valueOf(R.string.operator_25017));
        operatorNames.put(25028, Integer.valueOf(R.string.operator_25028));
        operatorNames.put(25039, Integer.valueOf(R.string.operator_25039));
        operatorNames.put(25044, Integer.valueOf(R.string.operator_25044));
        operatorNames.put(25091, Integer.valueOf(R.string.operator_25091));
        operatorNames.put(25092, Integer.valueOf(R.string.operator_25092));
        operatorNames.put(25093, Integer.valueOf(R.string.operator_25093));
        operatorNames.put(25099, Integer.valueOf(R.string.operator_25099));
        operatorNames.put(25501, Integer.valueOf(R.string.operator_25501));
        operatorNames.put(25502, Integer.valueOf(R.string.operator_25502));
        operatorNames.put(25503, Integer.valueOf(R.string.operator_25503));
        operatorNames.put(25505, Integer.valueOf(R.string.operator_25505));
        operatorNames.put(25701, Integer.valueOf(R.string.operator_25701));
        operatorNames.put(25901, Integer.valueOf(R.string.operator_25901));
        operatorNames.put(25902, Integer.valueOf(R.string.operator_25902));
        operatorNames.put(26001, Integer.valueOf(R.string.operator_26001));
        operatorNames.put(26002, Integer.valueOf(R.string.operator_26002));
        operatorNames.put(26003, Integer.valueOf(R.string.operator_26003));
        operatorNames.put(26201, Integer.valueOf(R.string.operator_26201));
        operatorNames.put(26202, Integer.valueOf(R.string.operator_26202));
        operatorNames.put(26203, Integer.valueOf(R.string.operator_26203));
        operatorNames.put(26207, Integer.valueOf(R.string.operator_26207));
        operatorNames.put(26213, Integer.valueOf(R.string.operator_26213));
        operatorNames.put(26601, Integer.valueOf(R.string.operator_26601));
        operatorNames.put(26801, Integer.valueOf(R.string.operator_26801));
        operatorNames.put(26803, Integer.valueOf(R.string.operator_26803));
        operatorNames.put(26806, Integer.valueOf(R.string.operator_26806));
        operatorNames.put(27001, Integer.valueOf(R.string.operator_27001));
        operatorNames.put(27077, Integer.valueOf(R.string.operator_27077));
        operatorNames.put(27201, Integer.valueOf(R.string.operator_27201));
        operatorNames.put(27202, Integer.valueOf(R.string.operator_27202));
        operatorNames.put(27203, Integer.valueOf(R.string.operator_27203));
        operatorNames.put(27401, Integer.valueOf(R.string.operator_27401));
        operatorNames.put(27402, Integer.valueOf(R.string.operator_27402));
        operatorNames.put(27404, Integer.valueOf(R.string.operator_27404));
        operatorNames.put(27601, Integer.valueOf(R.string.operator_27601));
        operatorNames.put(27602, Integer.valueOf(R.string.operator_27602));
        operatorNames.put(27801, Integer.valueOf(R.string.operator_27801));
        operatorNames.put(27821, Integer.valueOf(R.string.operator_27821));
        operatorNames.put(28001, Integer.valueOf(R.string.operator_28001));
        operatorNames.put(28201, Integer.valueOf(R.string.operator_28201));
        operatorNames.put(28202, Integer.valueOf(R.string.operator_28202));
        operatorNames.put(28203, Integer.valueOf(R.string.operator_28203));
        operatorNames.put(28301, Integer.valueOf(R.string.operator_28301));
        operatorNames.put(28401, Integer.valueOf(R.string.operator_28401));
        operatorNames.put(28601, Integer.valueOf(R.string.operator_28601));
        operatorNames.put(28602, Integer.valueOf(R.string.operator_28602));
        operatorNames.put(28603, Integer.valueOf(R.string.operator_28603));
        operatorNames.put(28604, Integer.valueOf(R.string.operator_28604));
        operatorNames.put(28801, Integer.valueOf(R.string.operator_28801));
        operatorNames.put(29001, Integer.valueOf(R.string.operator_29001));
        operatorNames.put(29340, Integer.valueOf(R.string.operator_29340));
        operatorNames.put(29341, Integer.valueOf(R.string.operator_29341));
        operatorNames.put(29401, Integer.valueOf(R.string.operator_29401));
        operatorNames.put(29501, Integer.valueOf(R.string.operator_29501));
        operatorNames.put(29502, Integer.valueOf(R.string.operator_29502));
        operatorNames.put(29505, Integer.valueOf(R.string.operator_29505));
        operatorNames.put(29577, Integer.valueOf(R.string.operator_29577));
        operatorNames.put(30237, Integer.valueOf(R.string.operator_30237));
        operatorNames.put(30272, Integer.valueOf(R.string.operator_30272));
        operatorNames.put(31001, Integer.valueOf(R.string.operator_31001));
        operatorNames.put(31011, Integer.valueOf(R.string.operator_31011));
        operatorNames.put(31015, Integer.valueOf(R.string.operator_31015));
        operatorNames.put(31016, Integer.valueOf(R.string.operator_31016));
        operatorNames.put(31017, Integer.valueOf(R.string.operator_31017));
        operatorNames.put(31018, Integer.valueOf(R.string.operator_31018));
        operatorNames.put(31020, Integer.valueOf(R.string.operator_31020));
        operatorNames.put(31021, Integer.valueOf(R.string.operator_31021));
        operatorNames.put(31022, Integer.valueOf(R.string.operator_31022));
        operatorNames.put(31023, Integer.valueOf(R.string.operator_31023));
        operatorNames.put(31024, Integer.valueOf(R.string.operator_31024));
        operatorNames.put(31025, Integer.valueOf(R.string.operator_31025));
        operatorNames.put(31026, Integer.valueOf(R.string.operator_31026));
        operatorNames.put(31027, Integer.valueOf(R.string.operator_31027));
        operatorNames.put(31031, Integer.valueOf(R.string.operator_31031));
        operatorNames.put(31034, Integer.valueOf(R.string.operator_31034));
        operatorNames.put(31035, Integer.valueOf(R.string.operator_31035));
        operatorNames.put(31038, Integer.valueOf(R.string.operator_31038));
        operatorNames.put(31041, Integer.valueOf(R.string.operator_31041));
        operatorNames.put(31046, Integer.valueOf(R.string.operator_31046));
        operatorNames.put(31058, Integer.valueOf(R.string.operator_31058));
        operatorNames.put(31061, Integer.valueOf(R.string.operator_31061));
        operatorNames.put(31063, Integer.valueOf(R.string.operator_31063));
        operatorNames.put(31064, Integer.valueOf(R.string.operator_31064));
        operatorNames.put(31066, Integer.valueOf(R.string.operator_31066));
        operatorNames.put(31067, Integer.valueOf(R.string.operator_31067));
        operatorNames.put(31068, Integer.valueOf(R.string.operator_31068));
        operatorNames.put(31069, Integer.valueOf(R.string.operator_31069));
        operatorNames.put(31074, Integer.valueOf(R.string.operator_31074));
        operatorNames.put(31076, Integer.valueOf(R.string.operator_31076));
        operatorNames.put(31077, Integer.valueOf(R.string.operator_31077));
        operatorNames.put(31078, Integer.valueOf(R.string.operator_31078));
        operatorNames.put(31079, Integer.valueOf(R.string.operator_31079));
        operatorNames.put(31080, Integer.valueOf(R.string.operator_31080));
        operatorNames.put(31098, Integer.valueOf(R.string.operator_31098));
        operatorNames.put(31114, Integer.valueOf(R.string.operator_31114));
        operatorNames.put(31601, Integer.valueOf(R.string.operator_31601));
        operatorNames.put(33805, Integer.valueOf(R.string.operator_33805));
        operatorNames.put(34001, Integer.valueOf(R.string.operator_34001));
        operatorNames.put(34020, Integer.valueOf(R.string.operator_34020));
        operatorNames.put(34430, Integer.valueOf(R.string.operator_34430));
        operatorNames.put(35001, Integer.valueOf(R.string.operator_35001));
        operatorNames.put(36251, Integer.valueOf(R.string.operator_36251));
        operatorNames.put(36801, Integer.valueOf(R.string.operator_36801));
        operatorNames.put(37001, Integer.valueOf(R.string.operator_37001));
        operatorNames.put(40001, Integer.valueOf(R.string.operator_40001));
        operatorNames.put(40002, Integer.valueOf(R.string.operator_40002));
        operatorNames.put(40101, Integer.valueOf(R.string.operator_40101));
        operatorNames.put(40102, Integer.valueOf(R.string.operator_40102));
        operatorNames.put(40401, Integer.valueOf(R.string.operator_40401));
        operatorNames.put(40402, Integer.valueOf(R.string.operator_40402));
        operatorNames.put(40403, Integer.valueOf(R.string.operator_40403));
        operatorNames.put(40404, Integer.valueOf(R.string.operator_40404));
        operatorNames.put(40405, Integer.valueOf(R.string.operator_40405));
        operatorNames.put(40407, Integer.valueOf(R.string.operator_40407));
        operatorNames.put(40409, Integer.valueOf(R.string.operator_40409));
        operatorNames.put(40410, Integer.valueOf(R.string.operator_40410));
        operatorNames.put(40411, Integer.valueOf(R.string.operator_40411));
        operatorNames.put(40412, Integer.valueOf(R.string.operator_40412));
        operatorNames.put(40413, Integer.valueOf(R.string.operator_40413));
        operatorNames.put(40414, Integer.valueOf(R.string.operator_40414));
        operatorNames.put(40415, Integer.valueOf(R.string.operator_40415));
        operatorNames.put(40416, Integer.valueOf(R.string.operator_40416));
        operatorNames.put(40418, Integer.valueOf(R.string.operator_40418));
        operatorNames.put(40419, Integer.valueOf(R.string.operator_40419));
        operatorNames.put(40420, Integer.valueOf(R.string.operator_40420));
        operatorNames.put(40421, Integer.valueOf(R.string.operator_40421));
        operatorNames.put(40422, Integer.valueOf(R.string.operator_40422));
        operatorNames.put(40424, Integer.valueOf(R.string.operator_40424));
        operatorNames.put(40427, Integer.valueOf(R.string.operator_40427));
        operatorNames.put(40429, Integer.valueOf(R.string.operator_40429));
        operatorNames.put(40430, Integer.valueOf(R.string.operator_40430));
        operatorNames.put(40431, Integer.valueOf(R.string.operator_40431));
        operatorNames.put(40434, Integer.valueOf(R.string.operator_40434));
        operatorNames.put(40436, Integer.valueOf(R.string.operator_40436));
        operatorNames.put(40437, Integer.valueOf(R.string.operator_40437));
        operatorNames.put(40438, Integer.valueOf(R.string.operator_40438));
        operatorNames.put(40440, Integer.valueOf(R.string.operator_40440));
        operatorNames.put(40441, Integer.valueOf(R.string.operator_40441));
        operatorNames.put(40443, Integer.valueOf(R.string.operator_40443));
        operatorNames.put(40444, Integer.valueOf(R.string.operator_40444));
        operatorNames.put(40445, Integer.valueOf(R.string.operator_40445));
        operatorNames.put(40446, Integer.valueOf(R.string.operator_40446));
        operatorNames.put(40449, Integer.valueOf(R.string.operator_40449));
        operatorNames.put(40450, Integer.valueOf(R.string.operator_40450));
        operatorNames.put(40451, Integer.valueOf(R.string.operator_40451));
        operatorNames.put(40452, Integer.valueOf(R.string.operator_40452));
        operatorNames.put(40453, Integer.valueOf(R.string.operator_40453));
        operatorNames.put(40454, Integer.valueOf(R.string.operator_40454));
        operatorNames.put(40455, Integer.valueOf(R.string.operator_40455));
        operatorNames.put(40456, Integer.valueOf(R.string.operator_40456));
        operatorNames.put(40457, Integer.valueOf(R.string.operator_40457));
        operatorNames.put(40458, Integer.valueOf(R.string.operator_40458));
        operatorNames.put(40459, Integer.valueOf(R.string.operator_40459));
        operatorNames.put(40460, Integer.valueOf(R.string.operator_40460));
        operatorNames.put(40462, Integer.valueOf(R.string.operator_40462));
        operatorNames.put(40464, Integer.valueOf(R.string.operator_40464));
        operatorNames.put(40466, Integer.valueOf(R.string.operator_40466));
        operatorNames.put(40467, Integer.valueOf(R.string.operator_40467));
        operatorNames.put(40468, Integer.valueOf(R.string.operator_40468));
        operatorNames.put(40469, Integer.valueOf(R.string.operator_40469));
        operatorNames.put(40470, Integer.valueOf(R.string.operator_40470));
        operatorNames.put(40471, Integer.valueOf(R.string.operator_40471));
        operatorNames.put(40472, Integer.valueOf(R.string.operator_40472));
        operatorNames.put(40473, Integer.valueOf(R.string.operator_40473));
        operatorNames.put(40474, Integer.valueOf(R.string.operator_40474));
        operatorNames.put(40475, Integer.valueOf(R.string.operator_40475));
        operatorNames.put(40476, Integer.valueOf(R.string.operator_40476));
        operatorNames.put(40477, Integer.valueOf(R.string.operator_40477));
        operatorNames.put(40478, Integer.valueOf(R.string.operator_40478));
        operatorNames.put(40479, Integer.valueOf(R.string.operator_40479));
        operatorNames.put(40480, Integer.valueOf(R.string.operator_40480));
        operatorNames.put(40481, Integer.valueOf(R.string.operator_40481));
        operatorNames.put(40482, Integer.valueOf(R.string.operator_40482));
        operatorNames.put(40483, Integer.valueOf(R.string.operator_40483));
        operatorNames.put(40484, Integer.valueOf(R.string.operator_40484));
        operatorNames.put(40485, Integer.valueOf(R.string.operator_40485));
        operatorNames.put(40486, Integer.valueOf(R.string.operator_40486));
        operatorNames.put(40487, Integer.valueOf(R.string.operator_40487));
        operatorNames.put(40488, Integer.valueOf(R.string.operator_40488));
        operatorNames.put(40489, Integer.valueOf(R.string.operator_40489));
        operatorNames.put(40490, Integer.valueOf(R.string.operator_40490));
        operatorNames.put(40492, Integer.valueOf(R.string.operator_40492));
        operatorNames.put(40493, Integer.valueOf(R.string.operator_40493));
        operatorNames.put(40494, Integer.valueOf(R.string.operator_40494));
        operatorNames.put(40495, Integer.valueOf(R.string.operator_40495));
        operatorNames.put(40496, Integer.valueOf(R.string.operator_40496));
        operatorNames.put(40497, Integer.valueOf(R.string.operator_40497));
        operatorNames.put(40498, Integer.valueOf(R.string.operator_40498));
        operatorNames.put(40551, Integer.valueOf(R.string.operator_40551));
        operatorNames.put(40552, Integer.valueOf(R.string.operator_40552));
        operatorNames.put(40553, Integer.valueOf(R.string.operator_40553));
        operatorNames.put(40554, Integer.valueOf(R.string.operator_40554));
        operatorNames.put(40555, Integer.valueOf(R.string.operator_40555));
        operatorNames.put(40556, Integer.valueOf(R.string.operator_40556));
        operatorNames.put(40566, Integer.valueOf(R.string.operator_40566));
        operatorNames.put(40567, Integer.valueOf(R.string.operator_40567));
        operatorNames.put(41001, Integer.valueOf(R.string.operator_41001));
        operatorNames.put(41302, Integer.valueOf(R.string.operator_41302));
        operatorNames.put(41303, Integer.valueOf(R.string.operator_41303));
        operatorNames.put(41401, Integer.valueOf(R.string.operator_41401));
        operatorNames.put(41501, Integer.valueOf(R.string.operator_41501));
        operatorNames.put(41503, Integer.valueOf(R.string.operator_41503));
        operatorNames.put(41601, Integer.valueOf(R.string.operator_41601));
        operatorNames.put(41677, Integer.valueOf(R.string.operator_41677));
        operatorNames.put(41702, Integer.valueOf(R.string.operator_41702));
        operatorNames.put(41709, Integer.valueOf(R.string.operator_41709));
        operatorNames.put(41902, Integer.valueOf(R.string.operator_41902));
        operatorNames.put(41903, Integer.valueOf(R.string.operator_41903));
        operatorNames.put(42001, Integer.valueOf(R.string.operator_42001));
        operatorNames.put(42007, Integer.valueOf(R.string.operator_42007));
        operatorNames.put(42102, Integer.valueOf(R.string.operator_42102));
        operatorNames.put(42202, Integer.valueOf(R.string.operator_42202));
        operatorNames.put(42402, Integer.valueOf(R.string.operator_42402));
        operatorNames.put(42501, Integer.valueOf(R.string.operator_42501));
        operatorNames.put(42505, Integer.valueOf(R.string.operator_42505));
        operatorNames.put(42601, Integer.valueOf(R.string.operator_42601));
        operatorNames.put(42701, Integer.valueOf(R.string.operator_42701));
        operatorNames.put(42899, Integer.valueOf(R.string.operator_42899));
        operatorNames.put(42901, Integer.valueOf(R.string.operator_42901));
        operatorNames.put(43211, Integer.valueOf(R.string.operator_43211));
        operatorNames.put(43214, Integer.valueOf(R.string.operator_43214));
        operatorNames.put(43401, Integer.valueOf(R.string.operator_43401));
        operatorNames.put(43402, Integer.valueOf(R.string.operator_43402));
        operatorNames.put(43404, Integer.valueOf(R.string.operator_43404));
        operatorNames.put(43405, Integer.valueOf(R.string.operator_43405));
        operatorNames.put(43701, Integer.valueOf(R.string.operator_43701));
        operatorNames.put(43801, Integer.valueOf(R.string.operator_43801));
        operatorNames.put(45201, Integer.valueOf(R.string.operator_45201));
        operatorNames.put(45202, Integer.valueOf(R.string.operator_45202));
        operatorNames.put(45401, Integer.valueOf(R.string.operator_45401));
        operatorNames.put(45402, Integer.valueOf(R.string.operator_45402));
        operatorNames.put(45410, Integer.valueOf(R.string.operator_45410));
        operatorNames.put(45418, Integer.valueOf(R.string.operator_45418));
        operatorNames.put(45500, Integer.valueOf(R.string.operator_45500));
        operatorNames.put(45501, Integer.valueOf(R.string.operator_45501));
        operatorNames.put(45503, Integer.valueOf(R.string.operator_45503));
        operatorNames.put(45601, Integer.valueOf(R.string.operator_45601));
        operatorNames.put(45602, Integer.valueOf(R.string.operator_45602));
        operatorNames.put(45701, Integer.valueOf(R.string.operator_45701));
        operatorNames.put(46601, Integer.valueOf(R.string.operator_46601));
        operatorNames.put(46606, Integer.valueOf(R.string.operator_46606));
        operatorNames.put(46668, Integer.valueOf(R.string.operator_46668));
        operatorNames.put(46693, Integer.valueOf(R.string.operator_46693));
        operatorNames.put(46697, Integer.valueOf(R.string.operator_46697));
        operatorNames.put(46699, Integer.valueOf(R.string.operator_46699));
        operatorNames.put(47001, Integer.valueOf(R.string.operator_47001));
        operatorNames.put(47002, Integer.valueOf(R.string.operator_47002));
        operatorNames.put(47003, Integer.valueOf(R.string.operator_47003));
        operatorNames.put(47019, Integer.valueOf(R.string.operator_47019));
        operatorNames.put(47201, Integer.valueOf(R.string.operator_47201));
        operatorNames.put(50212, Integer.valueOf(R.string.operator_50212));
        operatorNames.put(50213, Integer.valueOf(R.string.operator_50213));
        operatorNames.put(50216, Integer.valueOf(R.string.operator_50216));
        operatorNames.put(50217, Integer.valueOf(R.string.operator_50217));
        operatorNames.put(50219, Integer.valueOf(R.string.operator_50219));
        operatorNames.put(50501, Integer.valueOf(R.string.operator_50501));
        operatorNames.put(50502, Integer.valueOf(R.string.operator_50502));
        operatorNames.put(50503, Integer.valueOf(R.string.operator_50503));
        operatorNames.put(50508, Integer.valueOf(R.string.operator_50508));
        operatorNames.put(51000, Integer.valueOf(R.string.operator_51000));
        operatorNames.put(51001, Integer.valueOf(R.string.operator_51001));
        operatorNames.put(51008, Integer.valueOf(R.string.operator_51008));
        operatorNames.put(51010, Integer.valueOf(R.string.operator_51010));
        operatorNames.put(51011, Integer.valueOf(R.string.operator_51011));
        operatorNames.put(51021, Integer.valueOf(R.string.operator_51021));
        operatorNames.put(51501, Integer.valueOf(R.string.operator_51501));
        operatorNames.put(51502, Integer.valueOf(R.string.operator_51502));
        operatorNames.put(51503, Integer.valueOf(R.string.operator_51503));
        operatorNames.put(51505, Integer.valueOf(R.string.operator_51505));
        operatorNames.put(51511, Integer.valueOf(R.string.operator_51511));
        operatorNames.put(52001, Integer.valueOf(R.string.operator_52001));
        operatorNames.put(52015, Integer.valueOf(R.string.operator_52015));
        operatorNames.put(52018, Integer.valueOf(R.string.operator_52018));
        operatorNames.put(52020, Integer.valueOf(R.string.operator_52020));
        operatorNames.put(52023, Integer.valueOf(R.string.operator_52023));
        operatorNames.put(52099, Integer.valueOf(R.string.operator_52099));
        operatorNames.put(52501, Integer.valueOf(R.string.operator_52501));
        operatorNames.put(52502, Integer.valueOf(R.string.operator_52502));
        operatorNames.put(52503, Integer.valueOf(R.string.operator_52503));
        operatorNames.put(52504, Integer.valueOf(R.string.operator_52504));
        operatorNames.put(52505, Integer.valueOf(R.string.operator_52505));
        operatorNames.put(52811, Integer.valueOf(R.string.operator_52811));
        operatorNames.put(53001, Integer.valueOf(R.string.operator_53001));
        operatorNames.put(53901, Integer.valueOf(R.string.operator_53901));
        operatorNames.put(54100, Integer.valueOf(R.string.operator_54100));
        operatorNames.put(54101, Integer.valueOf(R.string.operator_54101));
        operatorNames.put(54201, Integer.valueOf(R.string.operator_54201));
        operatorNames.put(54411, Integer.valueOf(R.string.operator_54411));
        operatorNames.put(54601, Integer.valueOf(R.string.operator_54601));
        operatorNames.put(54720, Integer.valueOf(R.string.operator_54720));
        operatorNames.put(55001, Integer.valueOf(R.string.operator_55001));
        operatorNames.put(60201, Integer.valueOf(R.string.operator_60201));
        operatorNames.put(60202, Integer.valueOf(R.string.operator_60202));
        operatorNames.put(60301, Integer.valueOf(R.string.operator_60301));
        operatorNames.put(60400, Integer.valueOf(R.string.operator_60400));
        operatorNames.put(60401, Integer.valueOf(R.string.operator_60401));
        operatorNames.put(60502, Integer.valueOf(R.string.operator_60502));
        operatorNames.put(60801, Integer.valueOf(R.string.operator_60801));
        operatorNames.put(60802, Integer.valueOf(R.string.operator_60802));
        operatorNames.put(61001, Integer.valueOf(R.string.operator_61001));
        operatorNames.put(61101, Integer.valueOf(R.string.operator_61101));
        operatorNames.put(61102, Integer.valueOf(R.string.operator_61102));
        operatorNames.put(61201, Integer.valueOf(R.string.operator_61201));
        operatorNames.put(61203, Integer.valueOf(R.string.operator_61203));
        operatorNames.put(61205, Integer.valueOf(R.string.operator_61205));
        operatorNames.put(61302, Integer.valueOf(R.string.operator_61302));
        operatorNames.put(61402, Integer.valueOf(R.string.operator_61402));
        operatorNames.put(61501, Integer.valueOf(R.string.operator_61501));
        operatorNames.put(61601, Integer.valueOf(R.string.operator_61601));
        operatorNames.put(61602, Integer.valueOf(R.string.operator_61602));
        operatorNames.put(61603, Integer.valueOf(R.string.operator_61603));
        operatorNames.put(61701, Integer.valueOf(R.string.operator_61701));
        operatorNames.put(61710, Integer.valueOf(R.string.operator_61710));
        operatorNames.put(61801, Integer.valueOf(R.string.operator_61801));
        operatorNames.put(62001, Integer.valueOf(R.string.operator_62001));
        operatorNames.put(62002, Integer.valueOf(R.string.operator_62002));
        operatorNames.put(62003, Integer.valueOf(R.string.operator_62003));
        operatorNames.put(62100, Integer.valueOf(R.string.operator_62100));
        operatorNames.put(62120, Integer.valueOf(R.string.operator_62120));
        operatorNames.put(62130, Integer.valueOf(R.string.operator_62130));
        operatorNames.put(62140, Integer.valueOf(R.string.operator_62140));
        operatorNames.put(62201, Integer.valueOf(R.string.operator_62201));
        operatorNames.put(62202, Integer.valueOf(R.string.operator_62202));
        operatorNames.put(62401, Integer.valueOf(R.string.operator_62401));
        operatorNames.put(62402, Integer.valueOf(R.string.operator_62402));
        operatorNames.put(62501, Integer.valueOf(R.string.operator_62501));
        operatorNames.put(62801, Integer.valueOf(R.string.operator_62801));
        operatorNames.put(62802, Integer.valueOf(R.string.operator_62802));
        operatorNames.put(62803, Integer.valueOf(R.string.operator_62803));
        operatorNames.put(62901, Integer.valueOf(R.string.operator_62901));
        operatorNames.put(62910, Integer.valueOf(R.string.operator_62910));
        operatorNames.put(63001, Integer.valueOf(R.string.operator_63001));
        operatorNames.put(63002, Integer.valueOf(R.string.operator_63002));
        operatorNames.put(63004, Integer.valueOf(R.string.operator_63004));
        operatorNames.put(63089, Integer.valueOf(R.string.operator_63089));
        operatorNames.put(63301, Integer.valueOf(R.string.operator_63301));
        operatorNames.put(63310, Integer.valueOf(R.string.operator_63310));
        operatorNames.put(63401, Integer.valueOf(R.string.operator_63401));
        operatorNames.put(63510, Integer.valueOf(R.string.operator_63510));
        operatorNames.put(63601, Integer.valueOf(R.string.operator_63601));
        operatorNames.put(63701, Integer.valueOf(R.string.operator_63701));
        operatorNames.put(63902, Integer.valueOf(R.string.operator_63902));
        operatorNames.put(63903, Integer.valueOf(R.string.operator_63903));
        operatorNames.put(64001, Integer.valueOf(R.string.operator_64001));
        operatorNames.put(64002, Integer.valueOf(R.string.operator_64002));
        operatorNames.put(64003, Integer.valueOf(R.string.operator_64003));
        operatorNames.put(64004, Integer.valueOf(R.string.operator_64004));
        operatorNames.put(64005, Integer.valueOf(R.string.operator_64005));
        operatorNames.put(64101, Integer.valueOf(R.string.operator_64101));
        operatorNames.put(64110, Integer.valueOf(R.string.operator_64110));
        operatorNames.put(64111, Integer.valueOf(R.string.operator_64111));
        operatorNames.put(64201, Integer.valueOf(R.string.operator_64201));
        operatorNames.put(64202, Integer.valueOf(R.string.operator_64202));
        operatorNames.put(64301, Integer.valueOf(R.string.operator_64301));
        operatorNames.put(64501, Integer.valueOf(R.string.operator_64501));
        operatorNames.put(64502, Integer.valueOf(R.string.operator_64502));
        operatorNames.put(64601, Integer.valueOf(R.string.operator_64601));
        operatorNames.put(64602, Integer.valueOf(R.string.operator_64602));
        operatorNames.put(64700, Integer.valueOf(R.string.operator_64700));
        operatorNames.put(64710, Integer.valueOf(R.string.operator_64710));
        operatorNames.put(64801, Integer.valueOf(R.string.operator_64801));
        operatorNames.put(64803, Integer.valueOf(R.string.operator_64803));
        operatorNames.put(64804, Integer.valueOf(R.string.operator_64804));
        operatorNames.put(64901, Integer.valueOf(R.string.operator_64901));
        operatorNames.put(65001, Integer.valueOf(R.string.operator_65001));
        operatorNames.put(65010, Integer.valueOf(R.string.operator_65010));
        operatorNames.put(65101, Integer.valueOf(R.string.operator_65101));
        operatorNames.put(65201, Integer.valueOf(R.string.operator_65201));
        operatorNames.put(65202, Integer.valueOf(R.string.operator_65202));
        operatorNames.put(65310, Integer.valueOf(R.string.operator_65310));
        operatorNames.put(65501, Integer.valueOf(R.string.operator_65501));
        operatorNames.put(65507, Integer.valueOf(R.string.operator_65507));
        operatorNames.put(65510, Integer.valueOf(R.string.operator_65510));
        operatorNames.put(70601, Integer.valueOf(R.string.operator_70601));
        operatorNames.put(70602, Integer.valueOf(R.string.operator_70602));
        operatorNames.put(71610, Integer.valueOf(R.string.operator_71610));
        operatorNames.put(72207, Integer.valueOf(R.string.operator_72207));
        operatorNames.put(72234, Integer.valueOf(R.string.operator_72234));
        operatorNames.put(72235, Integer.valueOf(R.string.operator_72235));
        operatorNames.put(72402, Integer.valueOf(R.string.operator_72402));
        operatorNames.put(72403, Integer.valueOf(R.string.operator_72403));
        operatorNames.put(72404, Integer.valueOf(R.string.operator_72404));
        operatorNames.put(72405, Integer.valueOf(R.string.operator_72405));
        operatorNames.put(72416, Integer.valueOf(R.string.operator_72416));
        operatorNames.put(73001, Integer.valueOf(R.string.operator_73001));
        operatorNames.put(73010, Integer.valueOf(R.string.operator_73010));
        operatorNames.put(73401, Integer.valueOf(R.string.operator_73401));
        operatorNames.put(73402, Integer.valueOf(R.string.operator_73402));
        operatorNames.put(73601, Integer.valueOf(R.string.operator_73601));
        operatorNames.put(73602, Integer.valueOf(R.string.operator_73602));
        operatorNames.put(74401, Integer.valueOf(R.string.operator_74401));
        operatorNames.put(74402, Integer.valueOf(R.string.operator_74402));
        operatorNames.put(74601, Integer.valueOf(R.string.operator_74601));
        // Last entry. A code whose integer value is not among these keys gets no resource and
        // takes the operator-name fallback in getServiceName.
        operatorNames.put(90105, Integer.valueOf(R.string.operator_90105));
    }

    /**
     * Returns one shared Typeface, built from the asset font file on the first call and reused
     * afterwards. Later calls ignore their context. The asset lookup goes through the application
     * context rather than the caller's, and the context must be non-null on the first call.
     */
    public static Typeface getTypeface(Context context){
        // The null check and the assignment are not synchronized. Concurrent first calls may each
        // create a Typeface, and the field keeps whichever write lands last.
        if (typeface == null){
            // The file name must match an asset bundled with the app. If createFromAsset throws,
            // the field stays null and the next call tries again.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "HelveticaNeueLTStd-Md.otf");
        }
        return typeface;
    }
}
