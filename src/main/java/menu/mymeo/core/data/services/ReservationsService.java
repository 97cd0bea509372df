package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.ReservationsResponse;
import menu.mymeo.core.data.model.VisitResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

/**
 * Reads the signed-in user's reservations and creates a new one. The start date is sent in
 * seconds and the duration in seconds, both as strings.
 */
public interface ReservationsService {

    @GET("/api/v1/reservations")
    Observable<ReservationsResponse> getReservations();

    @FormUrlEncoded
    @POST("/api/v1/reservations")
    Observable<VisitResponse> create(@Field("id_restaurants") String restaurantId, @Field("name") String name, @Field("phone") String phone, @Field("start_date") String startDate, @Field("duration") String duration, @Field("people") String people, @Field("note") String note);
}
