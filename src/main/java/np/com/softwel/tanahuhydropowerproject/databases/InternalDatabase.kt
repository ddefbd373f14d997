/*
 * Keeps a local SQLite store of species, inspection areas and items, and implementation and
 * compliance statuses. Generic helpers clear a table, read distinct or single column values, and
 * bulk insert rows. Each helper gets its own database handle and closes it before it returns, so
 * no connection is held between calls. onCreate builds the schema and onUpgrade adds the two newer
 * tables to a version-1 database.
 */
package np.com.softwel.tanahuhydropowerproject.databases

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.util.ArrayList

class InternalDatabase(context: Context?)  : SQLiteOpenHelper(context, DATABASE_NAME, null, KEY_DATABASE_VERSION) {


    companion object {

        //Setting the database name
        const val DATABASE_NAME = "tanahuhydro_env_in.db"

        //setting the database version
        private const val KEY_DATABASE_VERSION = 2

        //Default Table
        const val TABLE_SPECIES="tbl_species"
        /**
         * These two tables are the ones that onUpgrade adds to a version-1 database.
         */
        const val TABLE_IMPLEMENTATION_COMPLIANCE_STATUS = "tbl_implementation_compliance_status"
        const val TABLE_INSPECTION_AREA_AND_ITEMS = "tbl_inspection_area_and_items"
    }


    /**
     * Deletes every row and then drops the table's sqlite_sequence entry, so AUTOINCREMENT ids
     * start again from 1. Errors are printed and swallowed, so the caller cannot tell whether the
     * clear failed.
     */
    fun emptyTable(table_name:String){
        try {
            val dbDrop= writableDatabase
            dbDrop.execSQL("delete from $table_name")
            dbDrop.execSQL("delete from sqlite_sequence where name='$table_name'")
            dbDrop.close()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns the distinct values of returnColumn, sorted ascending. where_condition is pasted as
     * it is after the table name, so it must hold the WHERE keyword itself or be empty; its ?
     * placeholders are filled from selectionArgs, for example "WHERE spId = ?" with arrayOf("5").
     */
    fun getSpeciesWhere(returnColumn: String,where_condition:String,selectionArgs: Array<String>?): ArrayList<String>{
        var rtnData = ArrayList<String>()
        val database = this.readableDatabase
        val cursor = database.rawQuery("SELECT DISTINCT $returnColumn FROM $TABLE_SPECIES $where_condition"+" ORDER BY $returnColumn ASC", selectionArgs)
        // If no row matches, an empty list is returned.
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                rtnData.add(cursor.getString(cursor.getColumnIndex(returnColumn)))

            } while (cursor.moveToNext())
        }

        cursor.close()
        database.close()

        return rtnData
    }

    /**
     * Each pass of the loop overwrites rtnData, so only the last matching row's value is returned.
     * If three rows match, the third one comes back, and if none match the result is the empty
     * string.
     */
    fun getValueWhereCondn(table_name:String,where_condition:String,where_value_array: Array<String>,return_column:String):String{
        var rtnData = ""
        val database = this.readableDatabase
        val query = "SELECT $return_column FROM $table_name $where_condition"
        val cursor = database.rawQuery(query,where_value_array)
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                rtnData = cursor.getString(cursor.getColumnIndex(return_column))
            } while (cursor.moveToNext())
        }

        cursor.close()
        database.close()
        return rtnData
    }


    /**
     * Works like getSpeciesWhere for any table, but binds no arguments, so any values in
     * where_condn must be written literally.
     */
    fun getWhereData(table_name:String,return_column:String,where_condn:String):ArrayList<String>{
        var rtn_data = ArrayList<String>()
        val database = this.readableDatabase
        val query = "SELECT DISTINCT $return_column FROM $table_name $where_condn"+" ORDER BY $return_column ASC"
        val cursor = database.rawQuery(query,null)
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                rtn_data.add(cursor.getString(cursor.getColumnIndex(return_column)))

            } while (cursor.moveToNext())
        }

        cursor.close()
        database.close()

        return rtn_data
    }

    /**
     * Inserts every ContentValues row in one transaction, binding only the columns named in
     * modelArray. Returns false when the batch failed and was rolled back.
     */
    fun insertData(largeContentValues: Array<ContentValues>,tableName:String?,modelArray:Array<String>): Boolean {
        // Every helper closes the database, so each insert batch opens a fresh handle.
        val sqLiteDatabase = writableDatabase
        // InsertHelper compiles one INSERT statement for tableName and reuses it for every row.
        val insertHelper = DatabaseUtils.InsertHelper(sqLiteDatabase, tableName)
        var i = 0

        try {
            // All rows are written in a single transaction: either the whole batch is stored or
            // none of it is.
            sqLiteDatabase.beginTransaction()
            while (true) {
                // An empty array has lastIndex -1, so the loop stops at once and the method still
                // commits and returns true.
                if (i > (largeContentValues.lastIndex)) break
                insertHelper.prepareForInsert()
                for (column in modelArray) {
                    // Each value is bound as text; a missing or null value is bound as SQL NULL.
                    insertHelper.bind(insertHelper.getColumnIndex(column), largeContentValues[i]?.get(column)?.toString())
                }
                insertHelper.execute()
                i++
            }
            // Only this mark makes endTransaction in the finally block commit. An exception skips
            // it, so the batch is rolled back.
            sqLiteDatabase.setTransactionSuccessful()
            return true
        } catch (e: Exception) {
            Log.e("Error:", e.message.toString())
        } finally {
            sqLiteDatabase.endTransaction()
            insertHelper.close()
            sqLiteDatabase.close()
        }
        // This line is reached only after the catch block has logged a failure.
        return false
    }

    /**
     * IF NOT EXISTS lets onUpgrade call this again on an existing database without failing on
     * tables that are already there.
     */
    override fun onCreate(db: SQLiteDatabase?) {
            try {
                db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_SPECIES(s_id INTEGER PRIMARY KEY AUTOINCREMENT, spId VARCHAR, speciesName VARCHAR)")
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS $TABLE_INSPECTION_AREA_AND_ITEMS" +
                            "(iId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "packageId VARCHAR DEFAULT '', " +
                            "monitoringSite VARCHAR DEFAULT '', " +
                            "inspectionItem VARCHAR DEFAULT '')"
                )
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS $TABLE_IMPLEMENTATION_COMPLIANCE_STATUS" +
                            "(cId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "implementationStatus VARCHAR DEFAULT '', " +
                            "complianceCondition VARCHAR DEFAULT '')"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    /**
     * Branches on db.version, which during an upgrade still holds the old version. Version 1 gets
     * only the two newer tables. Any other version reruns onCreate, and a null db falls to 0,
     * where the safe calls in onCreate do nothing.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        (db?.version ?: 0).let {
            if (it==1){
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS $TABLE_INSPECTION_AREA_AND_ITEMS" +
                            "(iId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "packageId VARCHAR DEFAULT '', " +
                            "monitoringSite VARCHAR DEFAULT '', " +
                            "inspectionItem VARCHAR DEFAULT '')"
                )
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS $TABLE_IMPLEMENTATION_COMPLIANCE_STATUS" +
                            "(cId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "implementationStatus VARCHAR DEFAULT ''," +
                            " complianceCondition VARCHAR DEFAULT '')"
                )
            }else{
                onCreate(db)
            }
        }
    }

}
