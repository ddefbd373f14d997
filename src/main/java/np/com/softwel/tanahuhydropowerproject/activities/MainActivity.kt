/*
 * Home screen: it inflates its layout and options menu, and its single button opens
 * EnvironmentMenuActivity.
 */
package np.com.softwel.tanahuhydropowerproject.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import np.com.softwel.tanahuhydropowerproject.R

class MainActivity : AppCompatActivity() {

    /**
     * Lazy so the lookup waits until its first use in onCreate, after setContentView has set the
     * layout; a lookup made before that would find no view.
     */
    private val btn_new_env: Button by lazy { findViewById<Button>(R.id.btn_new_env) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        btn_new_env.setOnClickListener {
            val intent = Intent(this, EnvironmentMenuActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reports every menu item as handled without acting on it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }
}
