package dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import kotlin.jvm.internal.Ref
import net.fenrolia.surveyapp.R

/**
 * Completes the background location dialog once it shows: the message names the option to pick on
 * the system screen (optionLabel), and the positive button records the consent in ok, closes the
 * dialog and asks Android for background location.
 */
class DialogShowListener(
    private val dialog: AlertDialog,
    private val ok: Ref.BooleanRef,
    private val context: Context,
    private val optionLabel: CharSequence
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        dialog.setMessage(
            context.getString(R.string.background_location_permission_justification_1) + "\n\n" +
                context.getString(R.string.background_location_permission_justification_2, optionLabel)
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            ok.element = true
            dialog.dismiss()
            (context as? Activity)?.let {
                ActivityCompat.requestPermissions(it, arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"), 0)
            }
        }
    }
}
