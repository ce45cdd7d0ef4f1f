/*
 * Pairs mutable text with a bitmap; data-class equality compares both fields.
 */
package teltanor.com.prolifehacks.Model

import android.graphics.Bitmap

data class  MyData (var text: String, var image: Bitmap)
