/*
 * One shared Gson instance whose exclusion strategy drops every field carrying the
 * runtime-retained Exclude annotation, both when writing and when reading JSON, and never skips
 * whole classes.
 */
package zhl.common.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 共用的 Gson：跳过标记了 @Exclude 的字段
 */
public class JsonHp {

    /** 标记不参与 JSON 转换的字段 */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Exclude {
    }

    /**
     * Gson instances are thread-safe, so this single static instance can serve every caller on any
     * thread.
     */
    private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static Gson getGson() {
        return gson;
    }
}
