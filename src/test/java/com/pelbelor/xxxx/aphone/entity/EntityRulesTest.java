/*
 * Checks value rules of several entity classes and runs under Robolectric, which supplies Android
 * classes such as Uri. ResourceFileEn equality and hash ignore the local key _id but depend on
 * type and url. Grade names are built from grade_id and volume, and only one of the two classes
 * checks status. A picture-book tree of pages, sections, words and a page Uri must survive Java
 * serialization.
 */
package com.pelbelor.xxxx.aphone.entity;

import android.net.Uri;

import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookPageEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.LrcPageEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.LrcSectionsEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.LrcWordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class EntityRulesTest {

    /**
     * Fills only the four fields the equality checks vary: _id is the local key, and id, type and
     * url are compared.
     */
    private static ResourceFileEn file(long localId, long id, int type, String url) {
        ResourceFileEn f = new ResourceFileEn();
        f._id = localId;
        f.id = id;
        f.type = type;
        f.url = url;
        return f;
    }

    @Test
    public void entityRules() {
        // 资源文件：同一 id、类型、地址即同一文件，本地主键不计
        ResourceFileEn a = file(1, 9001, 1, "http://h/p1.jpg");
        // Local keys 1 and 2 differ, yet the two files count as equal, and their hash codes must
        // match as well.
        assertEquals(a, file(2, 9001, 1, "http://h/p1.jpg"));
        assertEquals(a.hashCode(), file(2, 9001, 1, "http://h/p1.jpg").hashCode());
        // Changing only type (1 to 2) or only the url breaks equality.
        assertNotEquals(a, file(1, 9001, 2, "http://h/p1.jpg"));
        assertNotEquals(a, file(1, 9001, 1, "http://h/p2.jpg"));

        // 年级名：只有可用（status 1）的年级册别才有名字
        BookGradeVolumeEntity.GradeInfo grade = new BookGradeVolumeEntity.GradeInfo();
        grade.grade_id = 3;
        grade.volume = 1;
        grade.status = 1;
        // grade_id 3 with volume 1 gives the upper-term name and volume 2 the lower-term name, as
        // long as status is 1.
        assertEquals("三年级上册", grade.getGradeName());
        grade.volume = 2;
        assertEquals("三年级下册", grade.getGradeName());
        // Status 2 turns the same grade and volume into an empty string, not null.
        grade.status = 2;
        assertEquals("", grade.getGradeName());

        // 用户教材的年级名不看状态
        NewUserBookInfoEntity book = new NewUserBookInfoEntity();
        // No status is set on this entity, and grade_id 6 with volume 2 still yields the
        // sixth-grade lower-term name.
        book.grade_id = 6;
        book.volume = 2;
        assertEquals("六年级下册", book.getGradeName());
    }

    @Test
    public void pictureBookWithPageWordsAndPictureSerializes() throws Exception {
        LrcWordEntity word = new LrcWordEntity();
        word.word_text = "Hello";
        LrcSectionsEntity section = new LrcSectionsEntity();
        section.words = Collections.singletonList(word);
        ABCTimeBookPageEntity page = new ABCTimeBookPageEntity();
        // A Uri field is filled so the book must serialize with it present, though only the word
        // text is compared afterwards.
        page.picUri = Uri.parse("file:///sdcard/p1.jpg");
        page.lrc_page = new LrcPageEntity();
        page.lrc_page.sections = Collections.singletonList(section);
        ABCTimeBookEntity book = new ABCTimeBookEntity();
        book.book_pages = Collections.singletonList(page);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing the whole tree throws NotSerializableException if any object reachable from the
        // book cannot be serialized.
        new ObjectOutputStream(bytes).writeObject(book);
        ABCTimeBookEntity copy = (ABCTimeBookEntity) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Hello", copy.book_pages.get(0).lrc_page.sections.get(0).words.get(0).word_text);
    }
}
