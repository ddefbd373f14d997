/*
 * Mutable pair of a report name and date, both empty strings by default.
 */
package np.com.softwel.tanahuhydropowerproject.models

class ReportListviewModel{
    var report_name: String = ""
    var report_date: String = ""
}
