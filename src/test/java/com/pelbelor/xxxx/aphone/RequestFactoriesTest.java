/*
 * Runs a table of request factories against the test server, one row at a time. Each row's factory
 * builds a request from its arguments, and send() delivers it through RequestCache and waits for
 * the callback. The response must succeed and its data must match the expected type. Rows with six
 * entries also check one parameter the server recorded under the op path. Keeping rows as Object
 * arrays lets factories with different argument lists share one loop. A row needs either 3 or 6
 * entries, because the parameter check reads index 5 whenever there are more than 3.
 */
package com.pelbelor.xxxx.aphone;

import com.pelbelor.xxxx.aphone.english.entity.BookGradeVolumeImageConfig;
import com.pelbelor.xxxx.aphone.english.entity.RJbookChoiceEntity;
import com.pelbelor.xxxx.aphone.english.entity.ai.*;
import com.pelbelor.xxxx.aphone.english.request.RJbookChoiceRequest;
import com.pelbelor.xxxx.aphone.english.request.ai.*;
import com.pelbelor.xxxx.aphone.personal.entity.*;
import com.pelbelor.xxxx.aphone.personal.request.*;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import zhl.common.request.Request;
import zhl.common.request.RequestCache;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RequestFactoriesTest extends AppTestBase {

    @Test
    public void eachFactoryReachesServerAndParsesItsType() throws Exception {
        signIn();
        // 工厂、参数、应答类型（列表时为其元素类型，null 为不解析的应答），再可有 op_path、一个参数及其值
        Object[][] table = {
                {new RJbookChoiceRequest(), a(3), RJbookChoiceEntity.class, "pay.rjbook.getrjbookchoiceinfo", "subject_id", 3},
                {new AiRecordInfoRequest(), a(1), AiInfoEntity.class, "zxf.aicorrect.getairecordinfo", "record_id", 1},
                {new AiHistoryListRequest(), a(1), AiInfoEntity.class, "zxf.aicorrect.getaihistorylist", "page_no", 1},
                {new AiRecordDeleteRequest(), a(1, Collections.singletonList(2)), null, "zxf.aicorrect.deleteairecord", "type", 1},
                {new AiChangeResultRequest(), a(11, 0), null, "zxf.aicorrect.changeaiquestionresult", "option_id", 11},
                {new AiErrorResultRequest(), a(1, 2, 1), AiInfoEntity.class, "zxf.aicorrect.submitaierrorresult", "error_feedback", 2},
                {new AiErrorResultTwoRequest(), a(1, 3), null, "zxf.aicorrect.submitaierrorresulttwo", "grade", 3},
                {new AiImageSubmitRequest(), a(600, 800, "u.jpg"), AiUploadEntity.class, "zxf.aicorrect.submitaiimage", "image_url", "u.jpg"},
                {new AiResourceContentRequest(), a(1, 3), RspAiResourceContent.class, "zxf.aicorrect.getairesourcecontent", "subject_id", 3},
                {new AiShareConfigRequest(), a(1), AiShareEntity.class, "zxf.aicorrect.getaishareconfig", "record_id", 1},
                {new AiVideoResourceRequest(), a(), AiVideoEntity.class},
                {new BookGradeVolumeImageConfigRequest(), a(), BookGradeVolumeImageConfig.class},
                {new AddInterestTagRequest(), a("跳舞"), HobbyTagEntity.class, "information.userinfo.addinteresttag", "tag_name", "跳舞"},
                {new BookGradeVolumeConfigRequest(), a(), BookGradeVolumeConfigEntity.class},
                {new ClassmateWeekDutyRankRequest(), a(), ClassmateRankEntity.class, "mathgroup.mathclassmanage.getmathclassweekdutationranking", "class_id", 501},
                {new ClassmateWeekGoldRankRequest(), a(), ClassmateRankEntity.class, "mathgroup.mathclassmanage.getmathclassweekgoldranking", "class_id", 501},
                {new SubmitPraiseRequest(), a(2, new SumbitPraiseEntity[]{new SumbitPraiseEntity()}), null, "mathgroup.mathclassmanage.submitmathclassweekpraise", "source_type", 2},
                {new HobbyTagListRequest(), a(), HobbyTagEntity.class},
                {new UpdateHobbyTagRequest(), a("1,2"), null, "information.userinfo.updateuserinteresttag", "tag_ids", "1,2"},
                {new JoinClassRequest(), a(501L, "王老师"), null, "group.classmanage.joinclass", "class_id", 501},
                {new MiGuMemberInfoRequest(), a(), MiGuMemberInfo.class},
                {new ProvinceInfoRequest(), a(), ChooseClassEntity.class},
                {new SchoolInfoRequest(), a("110100", "110108", 1), ChooseClassEntity.class, "resource.school.getschoolinfo", "area_code", "110108"},
                {new StudentInfoProcessRequest(), a(), StudentInfoProcessEntity.class},
        };
        // Some rows expect a parameter that is not among their arguments. For example, the two
        // ranking rows pass no arguments yet expect class_id 501, so that value must reach the
        // request some other way.
        for (Object[] row : table) {
            String name = row[0].getClass().getSimpleName();
            // The cast makes Java pass the row's array as the varargs array itself instead of
            // wrapping it as one argument.
            Response response = send(((RequestFactory) row[0]).createRequest((Object[]) row[1]));
            assertTrue(name + ": " + response.getMessage(), response.isSuccess());
            Object data = response.getData();
            if (row[2] != null) {
                // List data is checked element by element, and a single object is wrapped so the
                // same loop applies. An empty list fails, and so does null data, because
                // isInstance(null) is false.
                List<?> items = data instanceof List ? (List<?>) data : Collections.singletonList(data);
                assertTrue(name, !items.isEmpty());
                for (Object item : items) {
                    assertTrue(name, ((Class<?>) row[2]).isInstance(item));
                }
            }
            if (row.length > 3) {
                // Both sides are compared as strings. For JoinClassRequest, String.valueOf(501)
                // gives "501", which must equal the recorded class_id even though the argument was
                // 501L. If the op was never requested, lastParams yields null and this throws.
                assertEquals(name, String.valueOf(row[5]), server.lastParams((String) row[3]).get((String) row[4]).getAsString());
            }
        }
    }

    /**
     * Collects its arguments into an array; a() gives an empty one.
     */
    private static Object[] a(Object... args) {
        return args;
    }

    /**
     * The one-slot array lets the callback store its result. A failure stores the error text, so
     * the assertion reports that text as the failure message.
     */
    private static Response send(Request request) throws Exception {
        final Object[] reply = new Object[1];
        RequestCache.send(request, new RequestListener() {
            @Override
            public void onResponse(Request r, Response response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(Request r, String errorMsg) {
                reply[0] = errorMsg;
            }
        });
        waitFor(() -> reply[0] != null);
        assertTrue(String.valueOf(reply[0]), reply[0] instanceof Response);
        return (Response) reply[0];
    }
}
