/*
 * Declares a Retrofit form-encoded POST that sends five integer rating fields to the visit-action
 * endpoint and emits a MyMeoResponse; no range is enforced here.
 */
package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.MyMeoResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface VisitRatingService {

    @FormUrlEncoded
    @POST("/api/v1/visit-action")
    Observable<MyMeoResponse> rate(@Field("meal") int meal, @Field("time") int time, @Field("environment") int environment, @Field("waiter") int waiter, @Field("price") int price);
}
