/*
 * Declares a Retrofit form-encoded POST to the visit endpoint that sends a code and a token and
 * emits a VisitResponse.
 */
package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.VisitResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface VisitService {

    @FormUrlEncoded
    @POST("/api/v1/visit")
    Observable<VisitResponse> visit(@Field("code") String code, @Field("token") String token);
}
