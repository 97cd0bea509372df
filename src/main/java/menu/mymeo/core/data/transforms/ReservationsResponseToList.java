/*
 * Exposes a reservations response's record array as a list through Arrays.asList, which is
 * fixed-size and backed by that array.
 */
package menu.mymeo.core.data.transforms;

import java.util.Arrays;
import java.util.List;

import menu.mymeo.core.data.model.ReservationsResponse;
import menu.mymeo.core.model.Reservation;

import rx.util.functions.Func1;

public final class ReservationsResponseToList implements Func1<ReservationsResponse, List<Reservation>> {

    @Override
    public List<Reservation> call(ReservationsResponse response) {
        return Arrays.asList(response.getRecords());
    }
}
