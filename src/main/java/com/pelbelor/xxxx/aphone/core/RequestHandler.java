/*
 * Maps integer request type codes to request factories for the shared request layer. getFactory is
 * the single entry point: each listed code builds its own factory, and every other code yields
 * null. The codes are fixed here and have to match the ones callers pass.
 */
package com.pelbelor.xxxx.aphone.core;

import com.pelbelor.xxxx.aphone.english.request.BookContentRequest;
import com.pelbelor.xxxx.aphone.english.request.BookGradeVolumeRequest;
import com.pelbelor.xxxx.aphone.english.request.BookPageRequest;
import com.pelbelor.xxxx.aphone.english.request.BookResourceRequest;
import com.pelbelor.xxxx.aphone.english.request.BookVersionRequest;
import com.pelbelor.xxxx.aphone.english.request.CourseAdRequest;
import com.pelbelor.xxxx.aphone.english.request.CourseCatalogRequest;
import com.pelbelor.xxxx.aphone.english.request.ai.BookGradeVolumeImageConfigRequest;
import com.pelbelor.xxxx.aphone.personal.request.EnglishNameRequest;
import com.pelbelor.xxxx.aphone.personal.request.NotifyStatusRequest;
import com.pelbelor.xxxx.aphone.personal.request.StudentInfoProcessRequest;
import com.pelbelor.xxxx.aphone.personal.request.UpdatePasswordRequest;
import com.pelbelor.xxxx.aphone.personal.request.UpdateUserInfoRequest;
import com.pelbelor.xxxx.aphone.personal.request.UserInfoRequest;
import com.pelbelor.xxxx.aphone.personal.request.UserMemberRequest;
import com.pelbelor.xxxx.aphone.personal.request.VerificationRequest;
import com.pelbelor.xxxx.aphone.request.ApkVersionRequest;
import com.pelbelor.xxxx.aphone.request.ConfigRequest;

import zhl.common.request.RequestFactory;
import zhl.common.request.RequestFactoryProvider;

/**
 * 应用的请求类型与工厂的对应
 */
public class RequestHandler implements RequestFactoryProvider {

    @Override
    public RequestFactory getFactory(int type) {
        // A new factory is created on every call, so no factory instance is reused between calls.
        switch (type) {
            case 2:
                return new UserInfoRequest();
            case 15:
                return new UpdateUserInfoRequest();
            case 22:
                return new UpdatePasswordRequest();
            case 24:
                return new ApkVersionRequest();
            case 28:
                return new VerificationRequest();
            case 60:
                return new UserMemberRequest();
            // The codes are not contiguous, and the gaps between them have no factory and fall
            // through to the default.
            case 61:
                return new BookGradeVolumeRequest();
            case 101:
                return new BookPageRequest();
            case 102:
                return new BookResourceRequest();
            case 103:
                return new BookContentRequest();
            case 104:
                return new BookVersionRequest();
            // Each code appears only once, so the order of the cases does not matter.
            case 200:
                return new CourseAdRequest();
            case 203:
                return new NotifyStatusRequest();
            case 221:
                return new CourseCatalogRequest();
            case 245:
                return new StudentInfoProcessRequest();
            case 251:
                return new EnglishNameRequest();
            case 256:
                return new ConfigRequest();
            case 605:
                return new BookGradeVolumeImageConfigRequest();
            default:
                // Unknown codes return null, so a caller must check the result before using it.
                return null;
        }
    }
}
