/*
 * Declares the app's single Room database and hands out one shared instance of it. getDb builds it
 * lazily under a lock, and makeNewInstance builds the Room database, attaches a Crypt and
 * registers encryptor and decryptor wrappers that forward to that Crypt. CryptoStringTypeConverter
 * later reaches those wrappers through the CryptoRoomDatabase companion. Room generates the body
 * of each abstract DAO property, and the table name constants are spliced into the DAOs' query
 * strings. A database built any other way does not call setCryptoHelpers by itself, so
 * CryptoString columns depend on getDb having run at least once.
 */
package net.symetra.mobile.droid.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.TypeConverters
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.cryptoRoomDatabase.CryptoRoomDatabase
import net.symetra.mobile.droid.cryptoRoomDatabase.interfaces.Decryptor
import net.symetra.mobile.droid.cryptoRoomDatabase.interfaces.Encryptor
import net.symetra.mobile.droid.cryptoRoomDatabase.typeconverter.CryptoStringTypeConverter
import net.symetra.mobile.droid.database.tables.BoqTemplate as BoQTemplate
import net.symetra.mobile.droid.database.tables.DeviceEntity as Device
import net.symetra.mobile.droid.database.tables.JobOfficeUseEntity as JobOfficeUse
import net.symetra.mobile.droid.database.tables.MCInsuranceDeviceTypesEntity as McInsuranceItems
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.database.tables.StaffMember
import net.symetra.mobile.droid.database.tables.UserEntity as User
import net.symetra.mobile.droid.database.tables.UserServiceProvider
import net.symetra.mobile.droid.database.tables.Xml
import net.symetra.mobile.droid.database.typeconverters.BOQConverters
import net.symetra.mobile.droid.database.typeconverters.BoqItemConverter
import net.symetra.mobile.droid.database.typeconverters.GenericConverters
import net.symetra.mobile.droid.database.typeconverters.JobConverters
import net.symetra.mobile.droid.database.typeconverters.ModuleConverters
import net.symetra.mobile.droid.database.typeconverters.SkillGroupTypeConverter
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.encryption.Crypt
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory as FlowHistory
import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.model.BoqCategory as BoQSkill
import net.symetra.mobile.droid.model.BoqItem as BoQItem
import net.symetra.mobile.droid.model.BoqItemType as BoQItemType
import net.symetra.mobile.droid.model.DynamicFlow as DynamicFlowPersisted
import net.symetra.mobile.droid.model.PushJob
import net.symetra.mobile.droid.model.data.components.allinfo.AppointmentType
import net.symetra.mobile.droid.model.data.components.allinfo.ClaimTypeModel as ClaimType
import net.symetra.mobile.droid.model.data.components.allinfo.GeyserMake
import net.symetra.mobile.droid.model.data.components.allinfo.GeyserSize
import net.symetra.mobile.droid.model.data.components.allinfo.POI as PoiPersisted
import net.symetra.mobile.droid.model.data.components.allinfo.Role
import net.symetra.mobile.droid.model.data.components.allinfo.State
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.skllgroups.SpSkill
import net.symetra.mobile.droid.model.data.components.allinfo.serviceprovider.Staff

/**
 * Lists every entity table and the Claim view that Room must create; the version number is what
 * Room compares against the file on disk to decide whether a migration is needed.
 */
@Database(
    entities = [
        JobImage::class,
        DynamicFlowPersisted::class,
        PoiPersisted::class,
        Note::class,
        Xml::class,
        Device::class,
        GeyserMake::class,
        GeyserSize::class,
        AssessmentNote::class,
        Job::class,
        FlowHistory::class,
        AppointmentType::class,
        UserServiceProvider::class,
        Staff::class,
        Role::class,
        State::class,
        User::class,
        McInsuranceItems::class,
        PushJob::class,
        StaffMember::class,
        BillOfQuantity::class,
        BoQItem::class,
        BoQItemType::class,
        BoQTemplate::class,
        BoQSkill::class,
        JobOfficeUse::class,
        ClaimType::class,
        SpSkill::class,
    ], views = [
        Claim::class,
    ], version = 86
)
/**
 * Registering CryptoStringTypeConverter at database level makes every CryptoString field in these
 * entities pass through the shared encryptor and decryptor.
 */
@TypeConverters(
    CryptoStringTypeConverter::class, GenericConverters::class, JobConverters::class, BOQConverters::class,
    BoqItemConverter::class, ModuleConverters::class, SkillGroupTypeConverter::class
)
abstract class AppDatabase : CryptoRoomDatabase() {

    /**
     * Exposed as a plain field for Java callers; the wrapper closures read it on every call, so
     * replacing it changes which Crypt they use, and setting it to null makes the next encryption
     * or decryption throw NullPointerException.
     */
    @JvmField
    var crypt: Crypt? = null
    /**
     * Callers use these property names, and several differ from the DAO class names: boqDao
     * returns a BoqItemDao, historyDao returns a FlowHistoryDao and flowDao returns a
     * DynamicFlowDao.
     */
    abstract val appointmentTypeDao: AppointmentTypeDao
    abstract val assessmentNoteDao: AssessmentNoteDao
    abstract val billOfQuantityDao: BillOfQuantityDao
    abstract val boqCategoryDao: BoqCategoryDao
    abstract val boqDao: BoqItemDao
    abstract val boqItemTypeDao: BoqItemTypeDao
    abstract val boqTemplateDao: BoqTemplateDao
    abstract val claimTypeDao: ClaimTypeDao
    abstract val deviceDao: DeviceDao
    abstract val flowDao: DynamicFlowDao
    abstract val geyserMakeDao: GeyserMakeDao
    abstract val geyserSizeDao: GeyserSizeDao
    abstract val historyDao: FlowHistoryDao
    abstract val imageDao: ImageDao
    abstract val jobDao: JobDao
    abstract val jobOfficeUseDao: JobOfficeUseDao
    abstract val mcInsuranceItemsDao: MCInsuranceItemsDao
    abstract val noteDao: NoteDao
    abstract val poiDao: POIDao
    abstract val pushJobDao: PushJobDao
    abstract val roleDao: RoleDao
    abstract val spSkillDao: SpSkillDao
    abstract val staffDao: StaffDao
    abstract val staffMemberDao: StaffMemberDao
    abstract val stateDao: StateDao
    abstract val userDao: UserDao
    abstract val userServiceProviderDao: UserServiceProviderDao
    abstract val xmlDao: XmlDao

    companion object {

        const val TABLE_APPOINTMENT_TYPES = "table_appointment_types"
        const val TABLE_ASSESSMENT_NOTE = "table_assessment_notes"
        const val TABLE_BILL_OF_QUANTITY = "table_bill_of_quantity"
        const val TABLE_BILL_OF_QUANTITY_ITEM = "table_bill_of_quantity_item"
        const val TABLE_BOQ_TEMPLATE = "table_bill_of_quantity_template"
        const val TABLE_BOQ_ITEM_TYPE = "boq_item_type"
        const val TABLE_BOQ_SKILL_CATEGORY = "boq_skill_sub_category"
        const val TABLE_CLAIM_TYPES = "claim_types"
        const val TABLE_DYNAMIC_FLOW = "table_dynamic_flow"
        const val TABLE_DYNAMIC_FLOW_HISTORY = "table_dynamic_flow_history"
        const val TABLE_GEYSER_MAKE = "table_geyser_make"
        const val TABLE_GEYSER_SIZE = "table_geyser_size"
        const val TABLE_IMAGE = "table_image"
        const val TABLE_JOB = "table_job"
        const val TABLE_JOB_OFFICE_USE = "table_job_office_use"
        const val TABLE_MC_INSURANCE_ITEMS = "table_mc_insurance_items"
        const val TABLE_NOTE = "table_note"
        const val TABLE_POI = "table_poi"
        const val TABLE_PURCHASED_DEVICE = "table_purchased_device"
        const val TABLE_PUSH_JOB = "table_push_job"
        const val TABLE_ROLE = "table_role"
        const val TABLE_SP_SKILL = "table_sp_skill"
        const val TABLE_STAFF_MEMBER = "table_staff_member"
        const val TABLE_SERVICE_PROVIDER_STAFF = "table_service_provider_staff"
        const val TABLE_STATE = "table_state"
        const val TABLE_USER = "table_user"
        const val TABLE_USER_SERVICE_PROVIDER = "table_user_service_provider"
        const val TABLE_XML = "table_xml"

        const val DB_VERSION = 86
        @Volatile
        private var instance: AppDatabase? = null
        /**
         * The file name embeds App.FLAVOR, so each flavor value opens a differently named database
         * file.
         */
        private val DATABASE_NAME = "4sure.database.${App.FLAVOR}"
        /**
         * Private lock object used only by getDb, so no outside code can contend on it.
         */
        private val instanceLock = Any()


        @JvmStatic
        fun getDb(context: Context): AppDatabase {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from each building a database.
            if (instance == null)
                synchronized(instanceLock) {
                    if (instance == null) {
                        // Passing the application context keeps the long-lived singleton from
                        // holding on to an Activity.
                        instance = makeNewInstance(context.applicationContext)
                    }
                }
            // The cast cannot fail here, because instance was assigned above and this class never
            // sets it back to null.
            return instance as AppDatabase
        }

        @JvmStatic
        private fun makeNewInstance(context: Context): AppDatabase {
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when the
            // version changes with no migration path, so stored rows are lost instead of an
            // exception being thrown.
            var database =
                Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
            // crypt is attached after build; the wrappers read it lazily on each call, so it only
            // has to be set before the first CryptoString conversion.
            database.crypt = Crypt.getInstance(context.applicationContext)
            // Registers the wrappers in the CryptoRoomDatabase companion, replacing any helpers
            // set by an earlier database.
            database.setCryptoHelpers(object : Encryptor {
                override fun encrypt(plainValue: String): String {
                    // A null result from Crypt.encrypt or Crypt.decrypt makes the !! throw
                    // NullPointerException inside the Room conversion.
                    return database.crypt!!.encrypt(plainValue)!!
                }
            }, object : Decryptor {
                override fun decrypt(encryptedValue: String): String {
                    return database.crypt!!.decrypt(encryptedValue)!!
                }
            })

            return database
        }

        const val MAX_QUERY_VARS = 500
    }

}
