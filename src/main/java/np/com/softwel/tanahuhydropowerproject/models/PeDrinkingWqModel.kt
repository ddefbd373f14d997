/*
 * Holds one set of drinking-water quality results as text, one property per measured parameter
 * plus remarks. Every property except dwq_id is declared without an initializer, so each
 * constructor must assign all of them. The no-argument constructor sets them to empty strings, and
 * the full constructor copies its arguments in declaration order.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeDrinkingWqModel {

    /**
     * Neither constructor sets dwq_id, so it stays 0 until it is assigned after construction.
     */
    var dwq_id: Int = 0

    var uuid: String

    /**
     * Readings are kept as strings, so values are stored as given and no numeric range is checked
     * here.
     */
    var ph: String

    var color: String

    var tds: String

    var ec: String

    var iron: String

    var manganese: String

    var ad: String

    var cr: String

    var cyanide: String

    var fluoride: String

    var lead: String

    var ammonia: String

    var chloride: String

    var sulphate: String

    var nitrate: String

    var copper: String

    var total_hardness: String

    var calcium: String

    var zinc: String

    var mercury: String

    var aluminium: String

    var residual_chlorine: String

    var e_coli: String

    var total_coliform: String

    var remarks: String

    /**
     * The empty constructor lets the object be filled one property at a time after creation.
     */
    constructor() {
        uuid=""
        ph=""
        color=""
        tds=""
        ec=""
        iron=""
        manganese=""
        ad=""
        cr=""
        cyanide=""
        fluoride=""
        lead=""
        ammonia=""
        chloride=""
        sulphate= ""
        nitrate=""
        copper=""
        total_hardness=""
        calcium=""
        zinc=""
        mercury=""
        aluminium=""
        residual_chlorine=""
        e_coli=""
        total_coliform=""
        remarks=""

    }

    /**
     * Arguments are positional and all are String, so swapping two of them still compiles but
     * stores values under the wrong parameter.
     */
    constructor(
        uuid: String,
        ph: String,
        color: String,
        tds: String,
        ec: String,
        iron: String,
        manganese: String,
        ad: String,
        cr: String,
        cyanide: String,
        fluoride: String,
        lead: String,
        ammonia: String,
        chloride: String,
        sulphate: String,
        nitrate: String,
        copper: String,
        total_hardness: String,
        calcium: String,
        zinc: String,
        mercury: String,
        aluminium: String,
        residual_chlorine: String,
        e_coli: String,
        total_coliform: String,
        remarks: String
    ) {
        this.uuid=uuid
        this.ph=ph
        this.color=color
        this.tds=tds
        this.ec=ec
        this.iron=iron
        this.manganese=manganese
        this.ad=ad
        this.cr=cr
        this.cyanide=cyanide
        this.fluoride=fluoride
        this.lead=lead
        this.ammonia=ammonia
        this.chloride=chloride
        this.sulphate= sulphate
        this.nitrate=nitrate
        this.copper=copper
        this.total_hardness=total_hardness
        this.calcium=calcium
        this.zinc=zinc
        this.mercury=mercury
        this.aluminium=aluminium
        this.residual_chlorine=residual_chlorine
        this.e_coli=e_coli
        this.total_coliform=total_coliform
        this.remarks=remarks

    }
}
