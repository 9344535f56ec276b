/*
 * Serializable pair of an ItemDetail and a Currency, carried inside PaymentRequest when that
 * request is put into an Intent. equals and hashCode compare both fields and treat null as equal
 * only to null. As a result, two items built separately from equal parts compare equal.
 */
package in.verse.mpayment.request;

import in.verse.mpayment.enums.Currency;

import java.io.Serializable;

/**
 * An item of payment bearing the item detail and the currency.
 * 
 * @see PaymentRequest
 */
public final class Item implements Serializable {

	/** The item detail. */
	private ItemDetail itemDetail;

	/** The currency. */
	private Currency currency;

	/**
	 * Instantiates a new item.
	 */
	public Item() {
		super();
	}

	/**
	 * Instantiates a new item.
	 * 
	 * @param itemDetail
	 *            the item detail
	 * @param currency
	 *            the currency
	 */
	public Item(ItemDetail itemDetail, Currency currency) {
		super();
		this.itemDetail = itemDetail;
		this.currency = currency;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		// check for identity
		if (this == obj) {
			return true;
		}
		// check for nullity
		if (obj == null) {
			return false;
		}
		// check for class equality
		if (getClass() != obj.getClass()) {
			return false;
		}
		// safe to cast now
		Item other = (Item) obj;

		// check for the currency
		if (currency != other.currency) {
			return false;
		}

		// check for the item detail
		if (itemDetail == null) {
			if (other.itemDetail != null) {
				return false;
			}
		} else if (!itemDetail.equals(other.itemDetail)) {
			return false;
		}

		return true;
	}

	/**
	 * Gets the currency.
	 * 
	 * @return the currency
	 */
	public final Currency getCurrency() {
		return currency;
	}

	/**
	 * Gets the item detail.
	 * 
	 * @return the item detail
	 */
	public final ItemDetail getItemDetail() {
		return itemDetail;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, so equal items always hash alike; a null field adds
		// 0.
		result = prime * result + ((currency == null) ? 0 : currency.hashCode());
		result = prime * result
				+ ((itemDetail == null) ? 0 : itemDetail.hashCode());
		return result;
	}

	/**
	 * Sets the currency.
	 * 
	 * @param currency
	 *            the new currency
	 */
	public final void setCurrency(Currency currency) {
		this.currency = currency;
	}

	/**
	 * Sets the item detail.
	 * 
	 * @param itemDetail
	 *            the new item detail
	 */
	public final void setItemDetail(ItemDetail itemDetail) {
		this.itemDetail = itemDetail;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "Item [itemDetail=" + itemDetail + ", " + "currency=" + currency
				+ "]";
	}

}
