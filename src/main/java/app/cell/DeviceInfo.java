package app.cell;

import com.raizlabs.android.dbflow.annotation.ColumnIgnore;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

/**
 * The phone's network at one sample. Columns: sessionCount is the telephonyManagerNetworkType (a
 * TelephonyManager.NETWORK_TYPE_* value), launchCount the generalNetworkType (1 GSM, 2 CDMA, 3 WCDMA, 4 LTE, 5 NR)
 * and lastSessionId the cellNetworkOperatorName. projectName, the network operator code (MCC and MNC), is not
 * stored.
 */
public final class DeviceInfo extends SurveyBaseModel {
    public Sample sample;
    public int sessionCount;
    public int launchCount;
    public String lastSessionId;
    @ColumnIgnore
    public String projectName;
}
