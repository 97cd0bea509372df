/*
 * Declares a Retrofit form-encoded POST to the visit-action endpoint that sends one type field and
 * emits a VisitResponse.
 */
package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.VisitResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface VisitActionService {

    @FormUrlEncoded
    @POST("/api/v1/visit-action")
    Observable<VisitResponse> visit(@Field("type") String type);
}
