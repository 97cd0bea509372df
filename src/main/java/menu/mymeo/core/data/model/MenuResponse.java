package menu.mymeo.core.data.model;

import java.util.Arrays;

import menu.mymeo.core.model.Category;

/**
 * Holds a menu reply: an array of categories plus a modification date and a symbol, reached
 * through getters and setters. toString prints the date and the records but leaves out the symbol.
 */
public class MenuResponse extends MyMeoResponse {
	private Category[] records;
	private String modificationDate;
	private String symbol;

	/**
	 * Arrays.toString adds its own brackets inside the ones written here, giving for example
	 * "MenuResponse[modificationDate=d,records=[[a, b]]".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("MenuResponse[modificationDate=");
		sb.append(modificationDate);
		sb.append(",records=[");
		sb.append(Arrays.toString(records));
		sb.append("]");
		return sb.toString();
	}

	public Category[] getRecords() {
		return records;
	}

	public void setRecords(Category[] categories) {
		this.records = categories;
	}

	public String getModificationDate() {
		return modificationDate;
	}

	public void setModificationDate(String modificationDate) {
		this.modificationDate = modificationDate;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}
