package teltanor.com.prolifehacks

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.AdapterView
import android.widget.ListView
import teltanor.com.prolifehacks.Model.value

/**
 * Lists the hacks of category value.imageposition, numbered, and opens hacklist on the tapped one.
 */
class categorylist : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categorylist)

        val categories = resources.obtainTypedArray(R.array.categories)
        value.content = resources.getStringArray(categories.getResourceId(value.imageposition, 0))
        categories.recycle()
        value.counter = Array(value.content.size) { (it + 1).toString() }

        val listView = findViewById<ListView>(R.id.listView)
        listView.adapter = liner(this, value.counter, value.content)
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            value.clickposition = position
            value.selectedtext = value.content[position]
            startActivity(Intent(this, hacklist::class.java))
        }
    }

    /**
     * hacklist's back starts a new categorylist on top of itself, so back clears the way to the dashboard.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }
}
