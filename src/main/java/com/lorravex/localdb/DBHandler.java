/*
 * Keeps a local SQLite copy of articles, bookmarks, article authors and article media files, built
 * on Android's SQLiteOpenHelper. Each Insert method flattens one response object into
 * ContentValues keyed by column name. Each Read method rebuilds objects from a SELECT * cursor by
 * column position, so the CREATE statements and the readers' indexes must stay in step. Author and
 * media rows link to an article only through the a_id text column, with no foreign key. Bookmark
 * visibility rests on the text flags subscribe and bookmark both being '1', which updateBookmark
 * and updateBookmarkarticlezero change in both the article and bookmark tables.
 */
package com.lorravex.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.bookmark.MyBookmarkResultClass;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.myarticle.MyArticleResuleClass;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Creating an instance opens nothing; SQLiteOpenHelper opens or creates the database file on the
 * first getWritableDatabase or getReadableDatabase call, and runs onCreate only when the file does
 * not yet exist.
 */
public class DBHandler extends SQLiteOpenHelper {

    /*For All Database*/

    public static int DATABASE_VERSION = 1;
    /**
     * Raising DATABASE_VERSION above the version stored in an existing database file makes
     * SQLiteOpenHelper call onUpgrade on the next open instead of onCreate.
     */
    public static String DATABASE_NAME = "lorravex_db";

    /**
     * Four tables share one file. The article and bookmark tables hold near-identical article
     * rows, while author and media hold child rows tied to an article by a_id.
     */
    public static String TABLE_NAME_MY_ARTICLE = "myarticle";
    public static String TABLE_NAME_MEDIA = "media";
    public static String TABLE_NAME_AUTHOR = "author";
    public static String TABLE_NAME_MY_BOOKMARK = "mybookmark";

    /**
     * Column names are reused across tables, so ARTICLE_ID is the a_id key in all four tables and
     * ROW_ID is each table's own autoincrement key, separate from the article's id.
     */
    public static String VIKATAN_ID = "vikatan_id";
    public static String ARTICLE_ID = "a_id";
    public static String ROW_ID = "id";
    public static String ARTICLE_FROM = "article_status";
    public static String TITLE = "title";
    public static String EN_TITLE = "en_title";
    public static String SHORT_DESC = "short_desc";
    public static String CONTENT = "content";
    public static String AMOUNT = "amount";
    public static String TAG_NAME = "tag_name";
    public static String CATEGORY_NAME = "category_name";
    public static String CURRENCY = "currency";
    public static String DURATION = "duration";
    public static String IS_BUNDLE = "is_bundle";
    public static String BUNDLE = "bundle";
    public static String STATUS = "status";
    public static String CREATED_DATE = "created_date";
    public static String BOOKMARK = "bookmark";
    public static String SUBSCRIBERS = "subscribers";
    public static String FOLLOW = "follow";
    public static String MAGAZINE_URL = "magazine_url";
    public static String SHARE_URL = "share_url";
    public static String PUBLISHED_DATE = "published_date";
    public static String AUTHOR_NAME = "author_name";
    public static String MEDIA_FILE = "media_file";
    public static String DATE = "date";

    public static String AUTHOR_ID = "author_id";
    public static String BUNDLE_ID = "bundle_id";

    /**
     * SUBSCRIBE exists only in the bookmark table; because it sits after bookmark, every bookmark
     * column from follow onward has an index one higher than the same column in the article table.
     */
    public static String SUBSCRIBE = "subscribe";


    /*Table Creation and Insertion */

    String CREATE_MY_ARTICLE_TABLE = "CREATE TABLE " + TABLE_NAME_MY_ARTICLE + "("
            + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ARTICLE_ID + " VARCHAR(100)," + VIKATAN_ID + " VARCHAR(100),"
            + TITLE + " VARCHAR(150)," + EN_TITLE + " VARCHAR(150),"
            + SHORT_DESC + " TEXT," + CONTENT + " TEXT," + AMOUNT + " VARCHAR(20),"

            + CURRENCY + " VARCHAR(30)," + DURATION + " VARCHAR(30),"
            + IS_BUNDLE + " VARCHAR(50)," + BUNDLE + " VARCHAR(50)," + STATUS + " VARCHAR(50),"
            + CREATED_DATE + " VARCHAR(50)," + BOOKMARK + " VARCHAR(50)," + FOLLOW + " VARCHAR(50),"
            + MAGAZINE_URL + " VARCHAR(150)," + SHARE_URL + " VARCHAR(150),"
            + PUBLISHED_DATE + " VARCHAR(150)," + AUTHOR_NAME + " TEXT," + MEDIA_FILE + " TEXT,"
            + CATEGORY_NAME + " TEXT,"
            + TAG_NAME + " TEXT"
            + ")";

    /**
     * Column positions read back by ReadBookmark are 0 id, 1 a_id, 2 through 14 as in the article
     * table, 15 subscribe, 16 follow, 17 magazine_url, 18 share_url, 19 published_date, 20
     * author_name, 21 media_file, 22 date, 23 category_name, 24 tag_name. SQLite does not enforce
     * the VARCHAR lengths, so longer text is stored whole.
     */
    String CREATE_MY_BOOKMARK_TABLE = "CREATE TABLE " + TABLE_NAME_MY_BOOKMARK + "("
            + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ARTICLE_ID + " VARCHAR(100)," + VIKATAN_ID + " VARCHAR(100),"
            + TITLE + " VARCHAR(150)," + EN_TITLE + " VARCHAR(150),"
            + SHORT_DESC + " TEXT," + CONTENT + " TEXT," + AMOUNT + " VARCHAR(20),"
            + CURRENCY + " VARCHAR(30)," + DURATION + " VARCHAR(30),"
            + IS_BUNDLE + " VARCHAR(50)," + BUNDLE + " VARCHAR(50)," + STATUS + " VARCHAR(50),"
            + CREATED_DATE + " VARCHAR(50)," + BOOKMARK + " VARCHAR(50),"
            + SUBSCRIBE + " VARCHAR(50)," + FOLLOW + " VARCHAR(50),"
            + MAGAZINE_URL + " VARCHAR(150)," + SHARE_URL + " VARCHAR(150),"
            + PUBLISHED_DATE + " VARCHAR(150)," + AUTHOR_NAME + " TEXT," + MEDIA_FILE + " TEXT,"
            + DATE + " DATETIME," + CATEGORY_NAME + " TEXT,"
            + TAG_NAME + " TEXT"
            + ")";

    /**
     * Positions are 0 id, 1 a_id, 2 author_id, 3 author_name; an article with three authors needs
     * three rows sharing one a_id.
     */
    String CREATE_AUTHOR_TABLE = "CREATE TABLE " + TABLE_NAME_AUTHOR + "("
            + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ARTICLE_ID + " TEXT," + AUTHOR_ID + " TEXT," + AUTHOR_NAME + " TEXT"
            + ")";

    /**
     * Positions are 0 id, 1 a_id, 2 media_file, one row per file of an article.
     */
    String CREATE_MEDIA_TABLE = "CREATE TABLE " + TABLE_NAME_MEDIA + "("
            + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ARTICLE_ID + " TEXT," + MEDIA_FILE + " TEXT"
            + ")";

    /**
     * The null argument selects the default cursor factory.
     */
    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables are created in this order; an exception from any statement is swallowed, so
        // the statements after it are skipped and no error reaches the caller.
        try {
            db.execSQL(CREATE_MY_ARTICLE_TABLE);
            db.execSQL(CREATE_MY_BOOKMARK_TABLE);
            db.execSQL(CREATE_AUTHOR_TABLE);
            db.execSQL(CREATE_MEDIA_TABLE);
        } catch (Exception e) {

        }
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MY_ARTICLE);
        // Only the article and bookmark tables are dropped here, so their saved rows are lost on a
        // version change; author and media are left in place before onCreate runs again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MY_BOOKMARK);

        // Create tables again
        onCreate(db);
    }

    /**
     * Writes one article row and then closes the helper's shared connection; a later
     * getWritableDatabase call reopens it.
     */
    public void InsertMyarticle(MyArticleResuleClass marc){
        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();

        try {
            // ContentValues is keyed by column name, so the order of these puts does not matter,
            // unlike the position-based reads in ReadMyarticle.
            values.put(ARTICLE_ID, marc.getId());
            values.put(VIKATAN_ID,marc.getVikatanId());
            values.put(TITLE,marc.getTitle());
            values.put(EN_TITLE,marc.getEnTitle());
            values.put(SHORT_DESC,marc.getShortDesc());
            values.put(CONTENT,marc.getContent());
            values.put(AMOUNT,marc.getAmount());
            values.put(CURRENCY,marc.getCurrency());
            values.put(DURATION,marc.getDuration());
            values.put(IS_BUNDLE,marc.getIsBundle());
            values.put(BUNDLE,marc.getBundle());
            values.put(STATUS,marc.getStatus());
            values.put(CREATED_DATE,marc.getCreatedDate());
            values.put(BOOKMARK,marc.getBookmark());
            values.put(FOLLOW,marc.getFollow());
            values.put(MAGAZINE_URL,marc.getMagazine_url());
            values.put(SHARE_URL,marc.getShare_url());
            values.put(PUBLISHED_DATE,marc.getPublishedDate());
            values.put(AUTHOR_NAME,marc.getAuthorname());
            values.put(MEDIA_FILE,marc.getMediafile());
            values.put(CATEGORY_NAME,marc.getCategoryname());
            values.put(TAG_NAME,marc.getTagname());

            // SQLiteDatabase.insert reports SQL errors by returning -1 rather than throwing, so
            // the catch below mainly receives exceptions raised while reading values from the
            // object.
            db.insert(TABLE_NAME_MY_ARTICLE, null, values);

            System.out.println("success myarticle inserted");

        }catch (Exception e){
            System.out.println("failure myarticle inserted");
        }

        // Runs whether or not the try block failed, because the catch does not return.
        db.close();

    }

    /**
     * Deleting with a null where-clause removes every row but keeps the table, and AUTOINCREMENT
     * ids continue from the highest one used.
     */
    public void truncateMyarticle() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME_MY_ARTICLE, null, null);

    }

    /**
     * Saves a copy of a bookmarked article, with the same flow and closing as InsertMyarticle plus
     * the subscribe column and a local timestamp.
     */
    public void InsertMyBookmark(MyBookmarkResultClass mbrc){

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();

        try {
            values.put(ARTICLE_ID, mbrc.getId());
            values.put(VIKATAN_ID,mbrc.getVikatanId());
            values.put(TITLE,mbrc.getTitle());
            values.put(EN_TITLE,mbrc.getEnTitle());
            values.put(SHORT_DESC,mbrc.getShortDesc());
            values.put(CONTENT,mbrc.getContent());
            values.put(AMOUNT,mbrc.getAmount());
            values.put(CURRENCY,mbrc.getCurrency());
            values.put(DURATION,mbrc.getDuration());
            values.put(IS_BUNDLE,mbrc.getIsBundle());
            values.put(BUNDLE,mbrc.getBundle());
            values.put(STATUS,mbrc.getStatus());
            values.put(CREATED_DATE,mbrc.getCreatedDate());
            values.put(BOOKMARK,mbrc.getBookmark());
            values.put(SUBSCRIBE,mbrc.getSubscribe());
            values.put(FOLLOW,mbrc.getFollow());
            values.put(MAGAZINE_URL,mbrc.getMagazineUrl());
            values.put(SHARE_URL,mbrc.getShareUrl());
            values.put(PUBLISHED_DATE,mbrc.getPublishedDate());
            values.put(AUTHOR_NAME,mbrc.getAuthorname());
            values.put(MEDIA_FILE,mbrc.getMediafile());
            // The date column comes from the device clock at insert time, not from the object, and
            // drives the newest-first order in ReadBookmark.
            values.put(DATE,getDateTime());
            values.put(CATEGORY_NAME,mbrc.getCategoryname());
            values.put(TAG_NAME,mbrc.getTagname());

            db.insert(TABLE_NAME_MY_BOOKMARK, null, values);

            System.out.println("success myarticle inserted");

        }catch (Exception e){
            System.out.println("failure myarticle inserted");
        }

        db.close();

    }




    /**
     * Returns every saved article, newest insert first, because the autoincrement id grows with
     * each insert. An empty table yields an empty list, never null.
     */
    public ArrayList<MyArticleResuleClass> ReadMyarticle(){

        ArrayList<MyArticleResuleClass> arclist = new ArrayList<MyArticleResuleClass>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MY_ARTICLE+" ORDER BY "+ROW_ID+" DESC ";

        SQLiteDatabase db = this.getWritableDatabase();

        // try-with-resources closes the cursor; any exception stops the loop and returns the rows
        // built so far.
        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    MyArticleResuleClass marc=new MyArticleResuleClass();
                    // Index 0 is the autoincrement row id and is skipped; indexes 1 to 22 follow
                    // the CREATE_MY_ARTICLE_TABLE column order.
                    marc.setId(cursor.getString(1));
                    marc.setVikatanId(cursor.getString(2));
                    marc.setTitle(cursor.getString(3));
                    marc.setEnTitle(cursor.getString(4));
                    marc.setShortDesc(cursor.getString(5));
                    marc.setContent(cursor.getString(6));
                    marc.setAmount(cursor.getString(7));
                    marc.setCurrency(cursor.getString(8));
                    marc.setDuration(cursor.getString(9));
                    marc.setIsBundle(cursor.getString(10));
                    marc.setBundle(cursor.getString(11));
                    marc.setStatus(cursor.getString(12));
                    marc.setCreatedDate(cursor.getString(13));
                    marc.setBookmark(cursor.getString(14));
                    marc.setFollow(cursor.getString(15));
                    marc.setMagazine_url(cursor.getString(16));
                    marc.setShare_url(cursor.getString(17));
                    marc.setPublishedDate(cursor.getString(18));
                    marc.setAuthorname(cursor.getString(19));
                    marc.setMediafile(cursor.getString(20));
                    marc.setCategoryname(cursor.getString(21));
                    marc.setTagname(cursor.getString(22));

                    arclist.add(marc);

                    System.out.println("seperate article : "+new Gson().toJson(String.valueOf(arclist.get(0).getContent()).replaceAll("\"","\\\"")));

                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        return arclist;
    }

    /**
     * Looks up articles by a_id. The table has no unique constraint on a_id, so inserting the same
     * article twice yields two entries here, and with no ORDER BY their order is whatever SQLite
     * returns.
     */
    public ArrayList<MyArticleResuleClass> ReadMyarticleSeperateArticle(String aId){

        ArrayList<MyArticleResuleClass> arclist = new ArrayList<MyArticleResuleClass>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MY_ARTICLE+" WHERE "+ARTICLE_ID+"=?";

        System.out.println("Select : "+selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();

        // aId is bound as a parameter, not pasted into the SQL. String.valueOf turns a null aId
        // into the text "null", so it matches only rows whose a_id is that literal text.
        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(aId)})) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    MyArticleResuleClass marc=new MyArticleResuleClass();
                    marc.setId(cursor.getString(1));
                    marc.setVikatanId(cursor.getString(2));
                    marc.setTitle(cursor.getString(3));
                    marc.setEnTitle(cursor.getString(4));
                    marc.setShortDesc(cursor.getString(5));
                    marc.setContent(cursor.getString(6));
                    marc.setAmount(cursor.getString(7));
                    marc.setCurrency(cursor.getString(8));
                    marc.setDuration(cursor.getString(9));
                    marc.setIsBundle(cursor.getString(10));
                    marc.setBundle(cursor.getString(11));
                    marc.setStatus(cursor.getString(12));
                    marc.setCreatedDate(cursor.getString(13));
                    marc.setBookmark(cursor.getString(14));
                    marc.setFollow(cursor.getString(15));
                    marc.setMagazine_url(cursor.getString(16));
                    marc.setShare_url(cursor.getString(17));
                    marc.setPublishedDate(cursor.getString(18));
                    marc.setAuthorname(cursor.getString(19));
                    marc.setMediafile(cursor.getString(20));
                    marc.setCategoryname(cursor.getString(21));
                    marc.setTagname(cursor.getString(22));

                    arclist.add(marc);

                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        return arclist;
    }

    /**
     * Lists bookmarks whose subscribe and bookmark columns both hold the text '1', newest date
     * first. Rows cleared by updateBookmarkarticlezero stay in the table but are filtered out
     * here.
     */
    public ArrayList<MyBookmarkResultClass> ReadBookmark(){

        ArrayList<MyBookmarkResultClass> arclist = new ArrayList<MyBookmarkResultClass>();

        // datetime() parses the yyyy-MM-dd HH:mm:ss text written by getDateTime. A row with a NULL
        // or unparsable date gets NULL, which SQLite sorts lowest, so it comes last in this DESC
        // order.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MY_BOOKMARK+" WHERE subscribe='1' and bookmark='1' ORDER BY datetime("+DATE+") DESC ";

        System.out.println("Select : "+selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    MyBookmarkResultClass mbrc=new MyBookmarkResultClass();
                    // Index 15 is subscribe here, so follow through media_file sit one position
                    // later than in ReadMyarticle.
                    mbrc.setId(cursor.getString(1));
                    mbrc.setVikatanId(cursor.getString(2));
                    mbrc.setTitle(cursor.getString(3));
                    mbrc.setEnTitle(cursor.getString(4));
                    mbrc.setShortDesc(cursor.getString(5));
                    mbrc.setContent(cursor.getString(6));
                    mbrc.setAmount(cursor.getString(7));
                    mbrc.setCurrency(cursor.getString(8));
                    mbrc.setDuration(cursor.getString(9));
                    mbrc.setIsBundle(cursor.getString(10));
                    mbrc.setBundle(cursor.getString(11));
                    mbrc.setStatus(cursor.getString(12));
                    mbrc.setCreatedDate(cursor.getString(13));
                    mbrc.setBookmark(cursor.getString(14));
                    mbrc.setSubscribe(cursor.getString(15));
                    mbrc.setFollow(cursor.getString(16));
                    mbrc.setMagazineUrl(cursor.getString(17));
                    mbrc.setShareUrl(cursor.getString(18));
                    mbrc.setPublishedDate(cursor.getString(19));
                    mbrc.setAuthorname(cursor.getString(20));
                    mbrc.setMediafile(cursor.getString(21));
                    // Index 22 is the date column, which the result object does not receive, so
                    // category and tag are read from 23 and 24.
                    mbrc.setCategoryname(cursor.getString(23));
                    mbrc.setTagname(cursor.getString(24));

                    arclist.add(mbrc);

                    System.out.println("seperate article : "+arclist);

                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        return arclist;
    }

    /**
     * Unlike ReadBookmark, this lookup ignores the subscribe and bookmark flags, so it also
     * returns rows whose bookmark was set to '0'.
     */
    public ArrayList<MyBookmarkResultClass> ReadBookmarkSeperateArticle(String aId){

        ArrayList<MyBookmarkResultClass> arclist = new ArrayList<MyBookmarkResultClass>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MY_BOOKMARK+" WHERE "+ARTICLE_ID+"=?";

        System.out.println("Select : "+selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(aId)})) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    MyBookmarkResultClass mbrc=new MyBookmarkResultClass();
                    mbrc.setId(cursor.getString(1));
                    mbrc.setVikatanId(cursor.getString(2));
                    mbrc.setTitle(cursor.getString(3));
                    mbrc.setEnTitle(cursor.getString(4));
                    mbrc.setShortDesc(cursor.getString(5));
                    mbrc.setContent(cursor.getString(6));
                    mbrc.setAmount(cursor.getString(7));
                    mbrc.setCurrency(cursor.getString(8));
                    mbrc.setDuration(cursor.getString(9));
                    mbrc.setIsBundle(cursor.getString(10));
                    mbrc.setBundle(cursor.getString(11));
                    mbrc.setStatus(cursor.getString(12));
                    mbrc.setCreatedDate(cursor.getString(13));
                    mbrc.setBookmark(cursor.getString(14));
                    mbrc.setSubscribe(cursor.getString(15));
                    mbrc.setFollow(cursor.getString(16));
                    mbrc.setMagazineUrl(cursor.getString(17));
                    mbrc.setShareUrl(cursor.getString(18));
                    mbrc.setPublishedDate(cursor.getString(19));
                    mbrc.setAuthorname(cursor.getString(20));
                    mbrc.setMediafile(cursor.getString(21));
                    mbrc.setCategoryname(cursor.getString(23));
                    mbrc.setTagname(cursor.getString(24));

                    arclist.add(mbrc);

                    System.out.println("seperate article : "+arclist);

                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        return arclist;
    }



    /**
     * Adds one author row for one article. Nothing checks for an existing row, so calling it twice
     * with the same author and article stores two rows.
     */
    public void InsertAuthor(LatestAuthor la){


        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();

        try {

            System.out.println("AUTHOR_ID>>>>>"+ la.getId());
            System.out.println("AUTHOR_NAME>>>>"+ la.getName());

            values.put(ARTICLE_ID, la.getArticle_id());
            values.put(AUTHOR_ID, la.getId());
            values.put(AUTHOR_NAME,la.getName());

            db.insert(TABLE_NAME_AUTHOR, null, values);

            System.out.println("success author inserted");

        }catch (Exception e){
            System.out.println("failure author inserted");
        }

        db.close();

    }
    /**
     * Returns all author rows, newest first, across every article; the a_id at index 1 is not
     * copied into the result, so the caller cannot tell which article each author belongs to.
     */
    public ArrayList<LatestAuthor> ReadAuthors(){

        ArrayList<LatestAuthor> arclist = new ArrayList<LatestAuthor>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_AUTHOR+" ORDER BY "+ROW_ID+" DESC ";
        SQLiteDatabase db = this.getWritableDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    LatestAuthor la=new LatestAuthor();
                    // Rawquery selected by index wise so skipped the index
                    //1-VIKATAN_ARTICLE_ID
                    //2-Author_id 3-Author_name

                    la.setId(cursor.getString(2));
                    // Index 3 is author_name; index 2 above is author_id.
                    la.setName(cursor.getString(3));
                    System.out.println("Authors id>>>>>"+ cursor.getString(1));
                    System.out.println("Authors name>>>>>"+ cursor.getString(2));

                    arclist.add(la);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        System.out.println("Authors>>>>>"+new Gson().toJson(arclist));
        return arclist;
    }
    /**
     * Returns the authors saved for one article id, with the same null handling as
     * ReadMyarticleSeperateArticle. An id with no rows gives an empty list.
     */
    public ArrayList<LatestAuthor> ReadAuthorsSeperate(String id){

        ArrayList<LatestAuthor> arclist = new ArrayList<LatestAuthor>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_AUTHOR+" WHERE "+ARTICLE_ID+"=?";
        System.out.println("Select : "+selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)})) {
            // looping through all rows and adding to list
            Log.d("CursorSize",""+ cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    LatestAuthor la=new LatestAuthor();
                    // Rawquery selected by index wise so skipped the index
                    //1-VIKATAN_ARTICLE_ID
                    //2-Author_id 3-Author_name

                    la.setId(cursor.getString(2));
                    // Index 3 is author_name, matching the CREATE_AUTHOR_TABLE order 0 id, 1 a_id,
                    // 2 author_id, 3 author_name.
                    la.setName(cursor.getString(3));

                    System.out.println("Authors id>>>>>"+ cursor.getString(2));
                    System.out.println("Authors name>>>>>"+ cursor.getString(3));
                    arclist.add(la);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        System.out.println("Authors>>>>>"+new Gson().toJson(arclist));
        return arclist;
    }

    /**
     * Adds one media row linking a file value to an article id, with no duplicate check, then
     * closes the shared connection.
     */
    public void InsertMediaFile(MediaList ma){

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();

        try {

            System.out.print("MEDIA_FILE>>>>>>>>"+ma.getFile());

            values.put(ARTICLE_ID, ma.getArticle_id());
            values.put(MEDIA_FILE,ma.getFile());

            db.insert(TABLE_NAME_MEDIA, null, values);

            System.out.println("success media inserted");

        }catch (Exception e){
            System.out.println("failure media inserted");
        }

        db.close();

    }
    /**
     * Returns every media row, newest first, with only the file set; the article id at index 1 is
     * not copied.
     */
    public ArrayList<MediaList> ReadMedia(){

        ArrayList<MediaList> arclist = new ArrayList<MediaList>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MEDIA+" ORDER BY "+ROW_ID+" DESC ";

        SQLiteDatabase db = this.getWritableDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {
                    MediaList la=new MediaList();
                    //1-VIKATAN_ARTICLE_ID
                    //2-Media_files
                    la.setFile(cursor.getString(2));

                    arclist.add(la);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        return arclist;
    }
    /**
     * Returns the files saved for one article id; since rows are only ever appended, repeated
     * inserts of the same file appear more than once.
     */
    public ArrayList<MediaList> ReadMediaSeperate(String id){

        ArrayList<MediaList> arclist = new ArrayList<MediaList>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MEDIA+" WHERE "+ARTICLE_ID+"=?";
        SQLiteDatabase db = this.getWritableDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)})) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    MediaList la=new MediaList();
                    // Rawquery selected by index wise so skipped the index
                    //1-VIKATAN_ARTICLE_ID
                    //2-Media_files

                    la.setFile(cursor.getString(2));

                    arclist.add(la);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        return arclist;
    }


    /**
     * Reports whether any article row has the given a_id. The result is true for one or more
     * matches, so duplicates are counted but not distinguished.
     */
    public boolean CheckAllreadyExist(String id)
    {
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MY_ARTICLE+" where "+ARTICLE_ID+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // getCount steps through the whole result, so every matching row is read just to be
        // counted.
        int cnt = cursor.getCount();
        boolean check;
        if(cnt>0){
            check=true;
        }
        else {
            check = false;
        }
        cursor.close();

        System.out.println(">>>>"+id+"-"+cnt);
        return check;
    }
    /**
     * Reports whether a bookmark row exists for the given a_id regardless of its subscribe or
     * bookmark flags, so a row cleared by updateBookmarkarticlezero still counts as existing.
     */
    public boolean CheckAllreadyBookmarkExist(String id)
    {
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_MY_BOOKMARK+" where "+ARTICLE_ID+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        int cnt = cursor.getCount();
        boolean check;
        if(cnt>0){
            check=true;
        }
        else {
            check = false;
        }
        cursor.close();

        System.out.println(">>>>"+id+"-"+cnt);
        return check;
    }

    /*Delete Table*/

    public void DeleteAllMyArticle(){
        // Unlike truncateMyarticle, this also closes the shared connection after clearing the
        // table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME_MY_ARTICLE, null, null);
        db.close();
    }
    public void DeleteAllMyBookmark(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME_MY_BOOKMARK, null, null);
        db.close();
    }

    /**
     * Marks an article as not bookmarked in both tables without deleting anything. Only the
     * bookmark row's date is refreshed, because the article table has no date column.
     */
    public void updateBookmarkarticlezero(String aId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOKMARK,"0");
        values.put(DATE,getDateTime());

        ContentValues values1 = new ContentValues();
        values1.put(BOOKMARK,"0");

        // updating row
        System.out.println("Removed and updated to zero");
        // The bookmark and article tables are updated one after the other with no transaction, and
        // an id with no matching row changes nothing in that table.
        db.update(TABLE_NAME_MY_BOOKMARK, values,ARTICLE_ID + " = ?", new String[]{aId});
        db.update(TABLE_NAME_MY_ARTICLE, values1,ARTICLE_ID + " = ?", new String[]{aId});
        db.close();
    }

    /*Delete Table*/

    public void DeleteAuthor(){
        // Clears every author row for all articles at once; there is no per-article delete in this
        // class.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME_AUTHOR, null, null);
        db.close();
    }
    /**
     * Clears every media row for all articles at once, keeping the table.
     */
    public void DeleteMedia(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME_MEDIA, null, null);
        db.close();
    }

    /**
     * Sets the bookmark flag back to '1' in both tables and refreshes the bookmark date, so the
     * article moves to the top of ReadBookmark. It updates only existing rows and never inserts
     * one.
     */
    public void updateBookmark(String aId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOKMARK,"1");
        values.put(DATE,getDateTime());

        ContentValues values1 = new ContentValues();
        values1.put(BOOKMARK,"1");

        // updating row
        db.update(TABLE_NAME_MY_BOOKMARK, values,ARTICLE_ID + " = ?", new String[]{aId});
        // The article table has no date column, so only the flag is written there.
        db.update(TABLE_NAME_MY_ARTICLE, values1,ARTICLE_ID + " = ?", new String[]{aId});
        db.close();
    }

    /**
     * Counts all article rows by running a full SELECT and reading getCount, so the cost grows
     * with the number of stored rows.
     */
    public int getCountMyarticle() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME_MY_ARTICLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Uses the same subscribe and bookmark filter as ReadBookmark, so this count matches the size
     * of the list that method returns.
     */
    public int getCountMyBookmark() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME_MY_BOOKMARK + " WHERE subscribe='1' and bookmark='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Produces local time as text such as 2 digits for each field after a 4-digit year,
     * zero-padded, so sorting these strings as text gives the same order as sorting by time, and
     * SQLite's datetime() can parse them.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

}
