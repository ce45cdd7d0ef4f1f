/*
 * Adapts two parallel string arrays into list rows, putting itemname[i] in the counter view and
 * mycontent[i] in the content view, both in the ClearSans font.
 */
package teltanor.com.prolifehacks

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class liner(private val context: Activity, private val itemname:Array<String>, private val mycontent:Array<String>) : ArrayAdapter<String>(context, R.layout.onelinerlist, itemname)
{



    /**
     * A new row is inflated and the font loaded on every call; the row count comes from itemname,
     * so mycontent must have at least as many entries.
     */
    override  fun getView(position:Int, view:View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(R.layout.onelinerlist, null, true)

        val counter = rowView.findViewById<TextView>(R.id.counter)
        val content = rowView.findViewById<TextView>(R.id.content)

        val typeface = Typeface.createFromAsset(context.assets, "ClearSans-Regular.ttf")

        counter.setTypeface(typeface);
        content.setTypeface(typeface);


        counter.text = itemname[position]
        content.text= mycontent[position]
        return rowView;
    }

}
