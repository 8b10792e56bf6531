/*
 * Tests for BookDataLoader against the ApiServer, observing the loader only through BookLoadEvent
 * posts on the default EventBus. This instance registers before each test and unregisters after
 * it. onEvent records each event as "status progress", and load and finished wait until the latest
 * event is no longer LOADING. The cases cover a first download and the rows it stores, and a
 * skipped download when the version is unchanged. They also cover an UPDATE on a newer version,
 * followed by a reload that replaces rather than duplicates rows. The rest are a loader never
 * loaded before and the NO_DATA and FAILURE outcomes.
 */
package com.pelbelor.xxxx.aphone;

import com.google.gson.JsonObject;
import com.pelbelor.xxxx.aphone.database.AudioCacheDao;
import com.pelbelor.xxxx.aphone.database.BookCacheDao;
import com.pelbelor.xxxx.aphone.database.ContentDataManager;
import com.lidroid.xutils.DbUtils;
import com.pelbelor.xxxx.aphone.core.ModuleInitializer;
import com.pelbelor.xxxx.aphone.entity.BookDownloadInfoEntity;
import com.pelbelor.xxxx.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.entity.BookPageEntity;
import com.pelbelor.xxxx.aphone.entity.BookVersionEntity;
import com.pelbelor.xxxx.aphone.entity.ContentEntity;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.event.BookLoadEvent;
import com.pelbelor.xxxx.aphone.util.BookDataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BookDataLoaderTest extends AppTestBase {

    /**
     * Filled by onEvent and cleared before each load, so finished only sees events from the
     * current call.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The greenrobot EventBus finds this subscriber by the onEvent name and the BookLoadEvent
     * parameter type.
     */
    public void onEvent(BookLoadEvent e) {
        events.add(e.status + " " + e.progress);
    }

    private static DbUtils db() {
        return ModuleInitializer.getDbUtils();
    }

    /** 载入一册书，等到它不再是 LOADING，返回最后的事件 */
    private String load(int grade, int volume, boolean reload) throws Exception {
        events.clear();
        // The page stored by the first test carries 3 1 2 1, matching the first four arguments
        // here.
        BookDataLoader loader = BookDataLoader.obtain(grade, volume, 2, 1, 0, 0);
        if (reload) loader.reload(); else loader.load();
        return finished();
    }

    private String finished() throws Exception {
        // Any status other than LOADING ends the wait, for example SUCCESS, UPDATE, NO_DATA or
        // FAILURE; waitFor fails after ten seconds.
        waitFor(() -> !events.isEmpty() && !events.get(events.size() - 1).startsWith("LOADING"));
        return events.get(events.size() - 1);
    }

    @Test
    public void firstLoadStoresBookAndSameVersionSkipsDownload() throws Exception {
        assertEquals("SUCCESS 100", load(3, 1, false));
        // The whole list pins the order of the LOADING steps a fresh download reports before
        // SUCCESS 100.
        assertEquals("[LOADING 10, LOADING 30, LOADING 66, LOADING 80, LOADING 90, SUCCESS 100]", events.toString());
        List<BookPageEntity> pages = db().findAll(BookPageEntity.class);
        assertEquals(2, pages.size());
        BookPageEntity page = pages.get(1);
        assertEquals("3 1 2 1 1024x760", page.grade_id + " " + page.volume + " " + page.book_type + " " + page.exercise_type + " " + page.width + "x" + page.height);
        assertEquals("Hello! I'm Mike.", db().findAll(BookPageDataEntity.class).get(0).english_text);
        assertEquals(4, db().findAll(ResourceFileEn.class).size());
        assertEquals(5, ContentDataManager.getInstance().queryContents(2, 3, 1, 1, 8).size());
        assertEquals(1, AudioCacheDao.getInstance().findByBook(3, 1, 2, 1, 8).publish_version);
        assertEquals(0, BookCacheDao.getInstance().findByBook(3, 1, 2, 1, 8).if_update);

        // reset clears the server's recorded parameters, so a null lastParams afterwards proves
        // the second load sent no page request.
        server.reset();
        assertEquals("SUCCESS 100", load(3, 1, false));
        // With the same publish_version, a single SUCCESS 100 arrives and no LOADING steps.
        assertEquals(1, events.size());
        assertNull(server.lastParams("resource.book.getbookpages"));
    }

    @Test
    public void newerVersionReportsUpdateAndReloadReplacesData() throws Exception {
        load(3, 1, false);
        // Editing the server's data in place raises publish_version to 2 and changes the first
        // content, so the next check sees a newer book.
        JsonObject book = server.data().getAsJsonArray("books").get(0).getAsJsonObject();
        book.getAsJsonObject("version").addProperty("publish_version", 2);
        book.getAsJsonArray("contents").get(0).getAsJsonObject().addProperty("content", "Unit 1 Hi!");
        // A plain load on a newer version stops at UPDATE 10 without downloading, so reload is
        // needed to fetch it.
        assertEquals("UPDATE 10", load(3, 1, false));
        assertEquals("SUCCESS 100", load(3, 1, true));
        List<ContentEntity> contents = ContentDataManager.getInstance().queryContents(2, 3, 1, 1, 8);
        assertEquals(5, contents.size());
        assertEquals("Unit 1 Hi!", contents.get(0).content);
        // These counts equal the first load's, which shows reload replaces rows instead of adding
        // to them.
        assertEquals(1, db().findAll(BookVersionEntity.class).size());
        assertEquals(2, AudioCacheDao.getInstance().findByBook(3, 1, 2, 1, 8).publish_version);
        assertEquals(4, db().findAll(ResourceFileEn.class).size());
        assertEquals(2, db().findAll(BookPageEntity.class).size());
        assertEquals(1, db().findAll(BookDownloadInfoEntity.class).size());
    }

    @Test
    public void loaderNeverLoadedChecksVersionAndReloads() throws Exception {
        events.clear();
        // checkVersion on data that was never loaded still ends in SUCCESS 100.
        BookDataLoader.obtain(3, 1, 2, 1, 2, 0).checkVersion();
        assertEquals("SUCCESS 100", finished());
        events.clear();
        BookDataLoader.obtain(3, 1, 2, 1, 1, 0).reload();
        assertEquals("SUCCESS 100", finished());
        // The two loads differ in the fifth argument, yet only one download-info row remains.
        assertEquals(1, db().findAll(BookDownloadInfoEntity.class).size());
    }

    @Test
    public void unknownBookHasNoDataAndUnreachableServerFails() throws Exception {
        // Grade 6 volume 2 is missing from the server's data, so the loader reports NO_DATA 100.
        assertEquals("NO_DATA 100", load(6, 2, false));
        server.stop();
        try {
            // With the server stopped the requests fail in transport, and the loader reports
            // FAILURE 0.
            assertEquals("FAILURE 0", load(3, 1, false));
        } finally {
            // Restarting in finally leaves the shared static server running for later tests and
            // for stopServer.
            server = ApiServer.start();
        }
    }
}
