/*
 * Shows a dashboard of categories as a two-column grid, where each entry pairs a title with a
 * bitmap decoded from app resources. onCreate builds the whole list in display order and records
 * "main" in the value holder. Only then does it hand the list to RecyleAdapter. The options menu
 * handles one item, which opens a web page through a view intent. Pressing back never leaves
 * directly: it raises a dialog whose buttons either close the task or open a store listing.
 */
package teltanor.com.prolifehacks

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View

import kotlinx.android.synthetic.main.activity_main.*

import teltanor.com.prolifehacks.Model.MyData
import teltanor.com.prolifehacks.Model.value

import unnamed.ShowToast

/**
 * Keeps no fields of its own, so the grid, the list and its bitmaps are rebuilt from scratch every
 * time onCreate runs.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        // Declares that the RecyclerView's own size does not depend on adapter contents, so item
        // changes need no relayout of the parent; the list here is fixed once it is set.
        mRecyclerView.setHasFixedSize(true)
        // Span count 2 with one span per item places position p at row p / 2, column p % 2. For
        // example, "Protect Yourself in a Terrorist Attack" at position 4 lands in the third row,
        // left column, and the 50 entries fill 25 rows.
        mRecyclerView.layoutManager=GridLayoutManager(this,2)
        // Insertion order below is the order shown. Every decodeResource call runs synchronously
        // here, so all 50 bitmaps are decoded before the adapter is attached. The health image is
        // decoded twice, once for each of two entries.
        var ListData : ArrayList<MyData> =ArrayList()
        ListData.add(MyData("Survival",BitmapFactory.decodeResource(resources,R.mipmap.survival)))
        ListData.add(MyData("Brainy",BitmapFactory.decodeResource(resources,R.mipmap.brainy)))
        ListData.add(MyData("Daily-life Solutions",BitmapFactory.decodeResource(resources,R.mipmap.dailylife)))
        ListData.add(MyData("Party Hacks",BitmapFactory.decodeResource(resources,R.mipmap.party)))
        ListData.add(MyData("Protect Yourself in a Terrorist Attack",BitmapFactory.decodeResource(resources,R.mipmap.escape)))
        ListData.add(MyData("Natural Disasters and Safety Tips",BitmapFactory.decodeResource(resources,R.mipmap.naturaldisaster)))
        ListData.add(MyData("Travel Hacks",BitmapFactory.decodeResource(resources,R.mipmap.travelhacks)))
        ListData.add(MyData("Tips for Self Defense",BitmapFactory.decodeResource(resources,R.mipmap.selfdefense)))
        ListData.add(MyData("Study Effective Hacks",BitmapFactory.decodeResource(resources,R.mipmap.book)))
        ListData.add(MyData("Flirt Girl Tips",BitmapFactory.decodeResource(resources,R.mipmap.girltips)))
        ListData.add(MyData("Technology Tricks",BitmapFactory.decodeResource(resources,R.mipmap.technologytips)))
        ListData.add(MyData("Food and Drinks",BitmapFactory.decodeResource(resources,R.mipmap.food)))
        ListData.add(MyData("Health and Fitness",BitmapFactory.decodeResource(resources,R.mipmap.health)))
        ListData.add(MyData("Money Savers",BitmapFactory.decodeResource(resources,R.mipmap.moneysave)))
        ListData.add(MyData("Life Tips",BitmapFactory.decodeResource(resources,R.mipmap.lifetips)))
        ListData.add(MyData("Anger",BitmapFactory.decodeResource(resources,R.mipmap.anger)))
        ListData.add(MyData("Animals",BitmapFactory.decodeResource(resources,R.mipmap.animal)))
        ListData.add(MyData("Attraction",BitmapFactory.decodeResource(resources,R.mipmap.attraction)))
        ListData.add(MyData("Obbessive Compulsive Disorders",BitmapFactory.decodeResource(resources,R.mipmap.ocd)))
        ListData.add(MyData("Body Language and Communication",BitmapFactory.decodeResource(resources,R.mipmap.bodylanguage)))
        ListData.add(MyData("Biological Facts",BitmapFactory.decodeResource(resources,R.mipmap.bio)))
        ListData.add(MyData("Children",BitmapFactory.decodeResource(resources,R.mipmap.chilren)))
        ListData.add(MyData("Color",BitmapFactory.decodeResource(resources,R.mipmap.color)))
        ListData.add(MyData("Depression",BitmapFactory.decodeResource(resources,R.mipmap.depression)))
        ListData.add(MyData("Extroverts",BitmapFactory.decodeResource(resources,R.mipmap.extrovert)))
        ListData.add(MyData("Fear of Phobias",BitmapFactory.decodeResource(resources,R.mipmap.fobia)))
        ListData.add(MyData("Female",BitmapFactory.decodeResource(resources,R.mipmap.female)))
        ListData.add(MyData("Friendship",BitmapFactory.decodeResource(resources,R.mipmap.friendship)))
        ListData.add(MyData("Happiness",BitmapFactory.decodeResource(resources,R.mipmap.happiness)))
        ListData.add(MyData("Health",BitmapFactory.decodeResource(resources,R.mipmap.health)))
        ListData.add(MyData("Human Behaviour",BitmapFactory.decodeResource(resources,R.mipmap.humanbehaviour)))
        ListData.add(MyData("Human Emotions",BitmapFactory.decodeResource(resources,R.mipmap.humanemotions)))
        ListData.add(MyData("Hunger and Food",BitmapFactory.decodeResource(resources,R.mipmap.hungerandnfood)))
        ListData.add(MyData("Introverts",BitmapFactory.decodeResource(resources,R.mipmap.interoverts)))
        ListData.add(MyData("Jealousy",BitmapFactory.decodeResource(resources,R.mipmap.jealousy)))
        ListData.add(MyData("Laughter",BitmapFactory.decodeResource(resources,R.mipmap.laughter)))
        ListData.add(MyData("Left Handed People",BitmapFactory.decodeResource(resources,R.mipmap.lefthanded)))
        ListData.add(MyData("Love and RelationShip",BitmapFactory.decodeResource(resources,R.mipmap.relationship)))
        ListData.add(MyData("Male",BitmapFactory.decodeResource(resources,R.mipmap.male)))
        ListData.add(MyData("Mind",BitmapFactory.decodeResource(resources,R.mipmap.mind)))
        ListData.add(MyData("Music",BitmapFactory.decodeResource(resources,R.mipmap.music)))
        ListData.add(MyData("Personality",BitmapFactory.decodeResource(resources,R.mipmap.personality)))
        ListData.add(MyData("Psychological Life Hacks",BitmapFactory.decodeResource(resources,R.mipmap.psychological)))
        ListData.add(MyData("Six Senses",BitmapFactory.decodeResource(resources,R.mipmap.sixthsense)))
        ListData.add(MyData("Sleep",BitmapFactory.decodeResource(resources,R.mipmap.sleep)))
        ListData.add(MyData("Social Media Life",BitmapFactory.decodeResource(resources,R.mipmap.socialmedia)))
        ListData.add(MyData("Teenagers",BitmapFactory.decodeResource(resources,R.mipmap.teenagers)))
        ListData.add(MyData("Writting",BitmapFactory.decodeResource(resources,R.mipmap.writting)))
        ListData.add(MyData("Extras",BitmapFactory.decodeResource(resources,R.mipmap.extras)))
        ListData.add(MyData("Spread Love",BitmapFactory.decodeResource(resources,R.mipmap.share)))


        // Overwrites fromactivity each time this screen is created. Because value is read as one
        // shared holder, readers elsewhere see whichever screen wrote it last.
        value.fromactivity = "main"
        // Replaces the label shown in the app bar for this screen.
        this.setTitle("Dashboard")

        // Attached after the layout manager and the list are ready; the adapter receives this
        // activity as its context.
        mRecyclerView.adapter=RecyleAdapter(this,ListData)
        // Runs only for clicks delivered to the RecyclerView view itself. It shows the text
        // stored in the shared value object.
        mRecyclerView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The qualified this is needed because a bare this inside the anonymous listener
                // would refer to the listener, not to the activity that the ShowToast extension is
                // called on.
                this@MainActivity.ShowToast(value.selectedtext)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean{
        menuInflater.inflate(R.menu.menu,menu)
        // Returning true lets the inflated menu be displayed; returning false would suppress it.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the privacy item is handled here; any other id falls through to the superclass and
        // its result is returned.
        when(item.itemId){
            R.id.privacy->{
                val browse=Intent(Intent.ACTION_VIEW, Uri.parse("https://www.lifehacks-blog.example/p/privacy-policy.html"))
                startActivity(browse)
                // Returning true marks the selection as consumed, so the superclass handler is not
                // consulted for it.
                return true
            }
            else->{
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * super is not called, so back never finishes the activity by itself. If the dialog is
     * dismissed without pressing a button, the dashboard stays open.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this).setMessage("It took a lot of time to collect such Hacks. \nPlease Rate Once\nIt will help us to grow.\nThank ya |")
            .setPositiveButton("Already Rated",object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Finishes this activity and those beneath it in the task that share its
                    // affinity; ActivityCompat falls back to a plain finish on platforms without
                    // finishAffinity.
                    ActivityCompat.finishAffinity(this@MainActivity)
                    finish()
                }
            })
            .setNegativeButton("Rate",object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Opens the listing but leaves this activity running, so returning from the
                    // store lands back on the dashboard with the dialog already dismissed.
                    val rate = Intent(Intent.ACTION_VIEW)
                    rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=example.com.prolifehacks"));
                    startActivity(rate);
                }
            })
            .show()
    }
}
