/*
 * Maps one row of the local Orders table through Sprinkles. The getters and setters only read and
 * write fields, so state changes happen wherever callers set them and persist the model.
 */
package menu.mymeo.core.model;

import java.util.Date;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

/**
 * A local order of a visit. Its state is "opened" while meals are added, then "waiting",
 * "accepted" or "declined" once sent; remoteId is the backend's id of the sent order.
 */
@Table("Orders")
public class Order extends Model {

    /**
     * Assigned by the database on insert; there is no setter, so the value only means something
     * once the row is saved.
     */
    @Key
    @AutoIncrement
    @Column("id")
    private long id;

    /**
     * Plain text, so the code here does not limit it to the listed states.
     */
    @Column("state")
    private String state;

    @Column("created")
    private Date created;

    /**
     * visitId and restaurantId are kept as strings, unlike the numeric local id.
     */
    @Column("visitId")
    private String visitId;

    @Column("remoteId")
    private String remoteId;

    @Column("restaurantId")
    private String restaurantId;

    public long getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     * Leaves out created and restaurantId, so log lines show only the id, state and links.
     */
    public String toString() {
        return "Order[id=" + id + ",state=" + state + ",visitId=" + visitId + ",remoteId=" + remoteId + "]";
    }
}
