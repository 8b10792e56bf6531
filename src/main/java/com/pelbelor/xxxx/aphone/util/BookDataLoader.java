/*
 * Downloads one book's data through a chain of cached requests and stores it in the local
 * databases. Progress and outcome are reported as BookLoadEvent posts on the default EventBus.
 * Loaders are pooled in a static map under a key built from the six constructor arguments, so
 * repeated obtain calls get the same object and its loading state. load and checkVersion begin
 * with version request 104; when no stored version exists, the loader clears local data and runs
 * 102, 101, 103 and 104 in turn, each response sending the next request. reload skips the check
 * and starts at 102, and the final 104 response writes everything through saveAll.
 */
package com.pelbelor.xxxx.aphone.util;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.database.AudioCacheDao;
import com.pelbelor.xxxx.aphone.database.BookCacheDao;
import com.pelbelor.xxxx.aphone.database.ClickDataDao;
import com.pelbelor.xxxx.aphone.database.ContentDataManager;
import com.pelbelor.xxxx.aphone.database.DubbingCacheDao;
import com.pelbelor.xxxx.aphone.database.ResourceFileDao;
import com.pelbelor.xxxx.aphone.event.BookLoadEvent;
import com.pelbelor.xxxx.aphone.entity.BookDownloadInfoEntity;
import com.pelbelor.xxxx.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.entity.BookPageEntity;
import com.pelbelor.xxxx.aphone.entity.BookVersionEntity;
import com.pelbelor.xxxx.aphone.entity.ContentEntity;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestCache;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;

public class BookDataLoader implements RequestListener {

  // 保存该书籍下载实例类；key：computeKey()生成的
  private static Map<Integer, BookDataLoader> instances = null;

  /**
   * All six key values go into computeKey. Only gradeId, volume, bookType and exerciseType, with
   * business id 8, select rows in the databases; unitId also goes into requests 102 and 104, and
   * extra only feeds the key.
   */
  private int gradeId;
  private int volume;
  private int bookType;
  private int exerciseType = 0;
  private int extra = 0;
  private int unitId = 0;

  private ArrayList<BookPageEntity> pages;// 页数据
  private ArrayList<ResourceFileEn> resources;// 资源文件列表
  private ArrayList<ContentEntity> contents;// 内容列表
  private BookVersionEntity bookVersion;// 数据版本对象
  private ArrayList<ResourceFileEn> imageResources;// 图片资源列表
  private BookDownloadInfoEntity downloadInfo;// 下载信息对象

  /**
   * Decides what a 104 response does: true compares it with the stored version, false saves the
   * downloaded data.
   */
  private boolean checkVersion = true;// 是否需要校检版本
  /**
   * Set when a request chain starts and cleared on every final outcome; while it is set, load only
   * re-posts progress instead of starting again.
   */
  private boolean loading = false;// 是否加载中
  private int progress;// 加载进度

  private BookDataLoader(int gradeId, int volume, int bookType, int exerciseType, int extra, int unitId) {
    this.gradeId = gradeId;
    this.volume = volume;
    this.bookType = bookType;
    this.exerciseType = exerciseType;
    this.extra = extra;
    this.unitId = unitId;
  }

  /**
   * Returns the pooled loader for this key, creating and storing one on first use; the map itself
   * is created on the first call.
   */
  public static BookDataLoader obtain(int gradeId, int volume, int bookType, int exerciseType, int extra, int unitId) {
    int key = computeKey(gradeId, volume, bookType, exerciseType, extra, unitId);
    if (instances == null) {
      instances = new HashMap<>();
    }
    BookDataLoader loader;
    if (instances.get(key) != null) {
      loader = instances.get(key);
    } else {
      loader = new BookDataLoader(gradeId, volume, bookType, exerciseType, extra, unitId);
      instances.put(key, loader);
    }
    return loader;
  }

  /**
   * Packs the values into decimal positions: gradeId 3, volume 1, bookType 2 and all others 0 give
   * 3000 + 100 + 20 = 3120, while unitId weighs 100000, exerciseType 10000 and extra 1.
   */
  private static int computeKey(int gradeId, int volume, int bookType, int exerciseType, int extra, int unitId) {
    return gradeId * 1000 + volume * 100 + bookType * 10 + exerciseType * 10000 + extra + unitId * 100000;
  }

  /**
   * Asks CacheUtil whether it holds an entry for request type 104 under this book's key;
   * clearCache removes that same entry.
   */
  public static boolean hasCache(int gradeId, int volume, int bookType, int exerciseType, int extra, int unitId) {
    return CacheUtil.contains(104, computeKey(gradeId, volume, bookType, exerciseType, extra, unitId));
  }

  public static void clearCache(int gradeId, int volume, int bookType, int exerciseType, int extra, int unitId) {
    CacheUtil.remove(104, computeKey(gradeId, volume, bookType, exerciseType, extra, unitId));
  }

  /**
   * Starts a version-checking load unless one is running; a repeated call while loading re-posts
   * the current progress when it is above zero.
   */
  public void load() {
    if (loading) {
      if (progress > 0) {
        EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.LOADING, progress));
      }
      return;
    }
    checkVersion = true;
    loading = true;
    loadDownloadInfo();
    execute(RequestBuilder.build(104, gradeId, volume, bookType, exerciseType, unitId));
  }

  /**
   * Forces a full download: the book's local rows are deleted first and the chain starts at 102
   * with checkVersion off, so the closing 104 response saves instead of comparing. It runs even
   * while loading is set.
   */
  public void reload() {
    checkVersion = false;
    loading = true;
    loadDownloadInfo();
    clearLocalData();
    execute(RequestBuilder.build(102, gradeId, volume, bookType, exerciseType, unitId));
  }

  /**
   * Same start as load but without the loading check, so it always sends a new 104 request.
   */
  public void checkVersion() {
    checkVersion = true;
    loading = true;
    loadDownloadInfo();
    execute(RequestBuilder.build(104, gradeId, volume, bookType, exerciseType, unitId));
  }

  public void execute(Request request) {
    RequestCache.send(request, this);
  }

  /**
   * Stamps each page with this book's identifiers and business id 8, then copies image sizes; it
   * needs imageResources, which is built from the 102 response that arrives before the 101 pages.
   */
  private void fillPageInfo() {
    if (pages == null || pages.size() == 0) {
      return;
    }
    for (BookPageEntity page : pages) {
      page.grade_id = gradeId;
      page.volume = volume;
      page.book_type = bookType;
      page.exercise_type = exerciseType;
      page.business_id = 8;
      attachImageSize(page);
    }
  }

  /**
   * Copies width and height from the first image whose id equals page.image and removes that
   * image, so each image is matched at most once and later searches get shorter; a page with no
   * match keeps its own size.
   */
  private void attachImageSize(BookPageEntity page) {
    if (page == null) {
      return;
    }
    Iterator<ResourceFileEn> it = imageResources.iterator();
    while (it.hasNext()) {
      ResourceFileEn image = it.next();
      if (image.id == page.image) {
        page.width = image.width;
        page.height = image.height;
        it.remove();
        break;
      }
    }
  }

  /**
   * Rebuilds imageResources from resources, reusing the list if it exists; every resource gets
   * this book's group name, and only type 1 entries count as images.
   */
  private void buildImageList() {
    if (imageResources != null) {
      imageResources.clear();
    } else {
      imageResources = new ArrayList<>();
    }
    if (resources == null || resources.size() == 0) {
      return;
    }
    for (ResourceFileEn resourceFile : resources) {
      resourceFile.group_name = "book_"+gradeId+"_"+volume+"_"+bookType+"_"+exerciseType+"_8";
      if (resourceFile.type == 1) {
        imageResources.add(resourceFile);
      }
    }
  }

  /**
   * Deletes this book's stored resources, pages, contents and version rows before a fresh
   * download.
   */
  private void clearLocalData() {
    ResourceFileDao.getInstance().deleteByBook(gradeId, volume,bookType,exerciseType, 8);
    DubbingCacheDao.getInstance().deleteByBook(gradeId, volume, bookType, exerciseType, 8);
    ContentDataManager.getInstance().deleteByBook(gradeId, volume, bookType, exerciseType, 8);
    DubbingCacheDao.getInstance().deleteByBook(gradeId, volume, bookType, exerciseType, 8);
    AudioCacheDao.getInstance().deleteByBook(gradeId, volume, bookType, exerciseType, 8);
  }

  /**
   * Collects click_data from every page into one list and saves it with a single saveOrUpdateAll
   * call; pages without click data are skipped.
   */
  private void saveClickData() {
    ArrayList<BookPageDataEntity> list = new ArrayList<>();
    if (pages == null || pages.size() == 0) {
      return;
    }
    for (BookPageEntity page : pages) {
      if (page.click_data != null) {
        list.addAll(page.click_data);
      }
    }
    ClickDataDao.getInstance().saveOrUpdateAll(list);
  }

  /**
   * Reuses the stored download record for the book if there is one, otherwise prepares a new
   * unsaved one; saveAll later writes it with if_update 0.
   */
  private void loadDownloadInfo() {
    downloadInfo = BookCacheDao.getInstance().findByBook(gradeId, volume, bookType, exerciseType, 8);
    if (downloadInfo != null) {
      return;
    }
    // 创建下载信息对象
    downloadInfo = new BookDownloadInfoEntity();
    downloadInfo.grade_id = gradeId;
    downloadInfo.volume = volume;
    downloadInfo.book_type = bookType;
    downloadInfo.exercise_type = exerciseType;
    downloadInfo.business_id = 8;
  }

  /**
   * Drops this loader from the pool so the next obtain builds a new one; it is called only after a
   * SUCCESS outcome.
   */
  private void removeInstance() {
    if (instances != null) {
      instances.remove(computeKey(gradeId, volume, bookType, exerciseType, extra, unitId));
    }
  }

  /**
   * Each successful step stores its data and sends the next request, so this switch fixes the
   * order 102, 101, 103, 104; a null or unsuccessful response ends the chain with FAILURE at
   * progress 0.
   */
  @Override
  public void onResponse(Request request, Response response) {
    if (response == null || !response.isSuccess()) {
      loading = false;
      EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.FAILURE, 0));
      return;
    }
    switch (request.getRequestType()) {
      // Reported progress rises 30 (102), 66 (101), 80 (103), then 90 and 100 (saving 104),
      // following the request order rather than the case order.
      case 101:
        progress = 66;
        EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.LOADING, progress));
        pages = (ArrayList<BookPageEntity>) response.getData();
        fillPageInfo();
        execute(RequestBuilder.build(103, gradeId, volume, bookType, exerciseType));
        break;
      case 102:
        progress = 30;
        EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.LOADING, progress));
        resources = (ArrayList<ResourceFileEn>) response.getData();
        buildImageList();
        execute(RequestBuilder.build(101, gradeId, volume, bookType, exerciseType));
        break;
      case 103:
        progress = 80;
        EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.LOADING, progress));
        contents = (ArrayList<ContentEntity>) response.getData();
        for (ContentEntity content : contents) {
          content.business_id = 8;
        }
        execute(RequestBuilder.build(104, gradeId, volume, bookType, exerciseType, unitId));
        break;
      case 104:
        bookVersion = (BookVersionEntity) response.getData();
        // A null version ends the chain with NO_DATA at progress 100 in either mode.
        if (bookVersion == null) {
          loading = false;
          EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.NO_DATA, 100));
          return;
        }
        if (checkVersion) {
          BookVersionEntity oldVersion = AudioCacheDao.getInstance().findByBook(gradeId, volume, bookType, exerciseType, 8);
          // When publish_version equals the stored one there is nothing to download: SUCCESS is
          // reported, and the cache entry and pooled loader are released.
          if (oldVersion != null && bookVersion.publish_version == oldVersion.publish_version) {
            loading = false;
            EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.SUCCESS, 100));
            clearCache(gradeId, volume, bookType, exerciseType, extra, unitId);
            removeInstance();
          } else if (oldVersion == null) {
            // With no stored version, the full download starts, and checkVersion is switched off
            // so the closing 104 response saves the data.
            clearLocalData();
            execute(RequestBuilder.build(102, gradeId, volume, bookType, exerciseType, unitId));
            checkVersion = false;
            EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.LOADING, 10));
          } else {
            // A stored but different version is only reported as UPDATE; no download starts here.
            loading = false;
            EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.UPDATE, 10));
          }
        } else {
          // In save mode the request cache entry is cleared before saving, and SUCCESS follows
          // once saveAll returns.
          progress = 90;
          EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.LOADING, progress));
          clearCache(gradeId, volume, bookType, exerciseType, extra, unitId);
          saveAll();
          progress = 100;
          EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.SUCCESS, progress));
          loading = false;
          removeInstance();
        }
        break;
    }
  }

  /**
   * Writes pages, click data and resources, then contents, version and download record. A
   * DbException from the last three is printed and skips the rest of that block, but SUCCESS is
   * still posted afterwards.
   */
  private void saveAll() {
    DubbingCacheDao.getInstance().saveOrUpdateAll(pages);
    saveClickData();
    ResourceFileDao.getInstance().saveOrUpdateAll(resources);
    try {
      ContentDataManager.getInstance().saveAll(contents);
      AudioCacheDao.getInstance().save(bookVersion);
      downloadInfo.if_update = 0;
      BookCacheDao.getInstance().saveOrUpdate(downloadInfo);
    } catch (DbException e) {
      e.printStackTrace();
    }
    pages = null;
    bookVersion = null;
    imageResources = null;
    resources = null;
    contents = null;
  }

  /**
   * Transport failures end the chain like an unsuccessful response: loading is cleared and FAILURE
   * is posted with progress 0, while the loader stays in the pool.
   */
  @Override
  public void onFailure(Request request, String errorMsg) {
    loading = false;
    EventBus.getDefault().post(new BookLoadEvent(gradeId, volume, bookType, exerciseType, BookLoadEvent.Status.FAILURE, 0));
  }
}
