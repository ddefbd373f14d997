/*
 * Mutable question record, built from all five values at once or left empty and filled field by
 * field.
 */
package np.com.softwel.tanahuhydropowerproject.models

class QuestionModel{
    var question: String = ""
    var input_type: String = ""
    var element: String = ""
    var column_name: String = ""
    var answer: String = ""

    constructor(question: String, input_type: String, element: String, column_name: String, answer: String){
        this.question = question
        this.input_type = input_type
        this.element = element
        this.column_name = column_name
        this.answer = answer
    }
    /**
     * With this constructor, every field stays an empty string.
     */
    constructor()
}
