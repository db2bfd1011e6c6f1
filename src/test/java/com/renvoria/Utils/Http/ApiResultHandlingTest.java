/*
 * Checks both halves of the app's reply handling. ApiResultDealFun1 turns an ApiResult into an
 * observable of its data or an error, read here synchronously with toBlocking().single().
 * ApiErrorDealAction1 turns an error into a toast, read after the main looper is drained.
 */
package com.renvoria.Utils.Http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.renvoria.entity.ApiResult;
import com.renvoria.exception.BaseException;
import com.renvoria.exception.UndefinedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** How a reply wrapped in ApiResult is unwrapped, and how each failure is told to the user. */
@RunWith(RobolectricTestRunner.class)
public class ApiResultHandlingTest {

    private static ApiResult<String> result(Integer status, Integer statusCode, String message) {
        ApiResult<String> result = new ApiResult<>();
        result.setStatus(status);
        result.setStatusCode(statusCode);
        result.setMessage(message);
        // The data is fixed, so every successful unwrap must yield "42".
        result.setData("42");
        return result;
    }

    private static String unwrap(ApiResult<String> result) {
        return new ApiResultDealFun1<String>().call(result).toBlocking().single();
    }

    @Test
    public void eitherStatusOfOneUnwrapsTheData() {
        // A status of 1 in either field counts as success, with the other field left null.
        assertEquals("42", unwrap(result(1, null, null)));
        assertEquals("42", unwrap(result(null, 1, null)));
    }

    @Test
    public void otherStatusRaisesTheServerMessageAndNullIsADataError() {
        try {
            // Any status other than 1 surfaces the server's own message as the exception text.
            unwrap(result(0, null, "标题不能为空"));
            fail();
        } catch (BaseException e) {
            assertEquals("标题不能为空", e.getMessage());
        }
        // A missing reply is a different failure kind from a server refusal and carries the
        // generic data-error text.
        try {
            unwrap(null);
            fail();
        } catch (UndefinedException e) {
            assertEquals("数据异常", e.getMessage());
        }
    }

    private static String toastFor(Throwable error) {
        new ApiErrorDealAction1(RuntimeEnvironment.getApplication()).call(error);
        // The toast is posted through the main looper, so the looper must run before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachFailureKindShowsItsOwnMessage() {
        assertEquals("标题不能为空", toastFor(new BaseException("标题不能为空")));
        assertEquals("数据异常", toastFor(new UndefinedException("数据异常")));
        assertEquals("网络异常", toastFor(new IOException("refused")));
        // An exception of no recognised kind falls through to the general busy message.
        assertEquals("系统繁忙", toastFor(new IllegalStateException()));
    }
}
