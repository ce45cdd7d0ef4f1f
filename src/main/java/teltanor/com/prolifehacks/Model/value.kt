/*
 * Holds process-wide mutable state that any code can read or overwrite at any time.
 */
package teltanor.com.prolifehacks.Model

object value {
    var selectedtext = ""
    var activityname = ""
    var imageposition = 0
    var clickposition = 0
    var content = arrayOf("")
    var counter = arrayOf("")
    var fromactivity:String="first"
   }
