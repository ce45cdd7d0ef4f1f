/*
 * Lets any Activity show a short toast with one ShowToast extension call.
 */
package unnamed

import android.app.Activity
import android.widget.Toast

fun Activity.ShowToast(input:String?,duration: Int = Toast.LENGTH_LONG){
    Toast.makeText(this, input, Toast.LENGTH_SHORT).show()
}
