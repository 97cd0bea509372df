package menu.mymeo.core.data.model;

/**
 * Wraps one OrderDetail record; toString prints it as "OrderDetailResponse[record=...]" using the
 * record's own toString.
 */
public class OrderDetailResponse extends MyMeoResponse {
	
	private OrderDetail record;
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("OrderDetailResponse[record=");
		sb.append(record);
		sb.append("]");
		return sb.toString();
	}

	public OrderDetail getRecord() {
		return record;
	}

	public void setRecord(OrderDetail record) {
		this.record = record;
	}

}
