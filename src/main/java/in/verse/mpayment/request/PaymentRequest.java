/*
 * Serializable request that adds a request id, the Item to buy and a creation date to the keys in
 * Request. PaymentService builds one for each payment intent, stamps it with the current date and
 * sends it as an Intent extra next to the encrypted form of the same data. equals and hashCode
 * first apply Request's five-field comparison and then add date, item and request id. As a result,
 * two requests compare equal only if their dates match to the millisecond.
 */
package in.verse.mpayment.request;

import java.io.Serializable;
import java.util.Date;

/**
 * The payment service requires a payment consisting of an item and a request
 * id as a tracking id for future reference.
 * 
 * @see Item
 * @see in.verse.mpayment.PaymentService
 */
public final class PaymentRequest extends Request implements Serializable
{
  private String requestId;
  private Item item;
  private Date date;

  /**
   * Instantiates a new payment request.
   */
  public PaymentRequest()
  {
    // Leaves every field null, including the inherited keys.
    super();
  }

  /**
   * Instantiates a new payment request.
   * 
   * @param merchantKey
   *          the merchant key
   * @param applicationKey
   *          the application key
   * @param msisdn
   *          the msisdn
   * @param operatorName
   *          the operator name
   * @param authCode
   *          the auth code
   * @param requestId
   *          the request id
   * @param item
   *          the required item instance
   * @param date
   *          the date of instantiation of the request
   */
  public PaymentRequest(String merchantKey, String applicationKey, String msisdn, String operatorName, String authCode,
      String requestId, Item item, Date date)
  {
    // PaymentService passes null for authCode, so requests built there always carry a null auth
    // code.
    super(merchantKey, applicationKey, msisdn, operatorName, authCode);
    this.requestId = requestId;
    this.item = item;
    // The Date is stored as given, not copied, so a later change to that object by its owner also
    // shows up in this request.
    this.date = date;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    // super.equals already rejects null and objects of a different class, so obj cannot be null
    // when the next line calls getClass on it.
    if (!super.equals(obj))
    {
      return false;
    }
    if (getClass() != obj.getClass())
    {
      return false;
    }
    PaymentRequest other = (PaymentRequest) obj;
    // Date equality is to the millisecond, so two otherwise identical requests created a moment
    // apart are not equal.
    if (date == null)
    {
      if (other.date != null)
      {
        return false;
      }
    }
    else if (!date.equals(other.date))
    {
      return false;
    }
    if (item == null)
    {
      if (other.item != null)
      {
        return false;
      }
    }
    else if (!item.equals(other.item))
    {
      return false;
    }
    if (requestId == null)
    {
      if (other.requestId != null)
      {
        return false;
      }
    }
    else if (!requestId.equals(other.requestId))
    {
      return false;
    }
    return true;
  }

  /**
   * Gets the date of instantiation of the request object.
   * 
   * @return the date
   */
  public final Date getDate()
  {
    // Returns the stored Date object itself, so a caller that modifies it also changes this
    // request and its hash.
    return date;
  }

  /**
   * Gets the item object under consideration.
   * 
   * @return the item
   */
  public final Item getItem()
  {
    return item;
  }

  /**
   * Gets the request id used to identify a transaction.
   * 
   * @return the request id
   */
  public final String getRequestId()
  {
    return requestId;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public final int hashCode()
  {
    final int prime = 31;
    // Starts from Request's hash so the inherited keys count too, then adds date, item and request
    // id in the same order equals compares them.
    int result = super.hashCode();
    result = prime * result + ((date == null) ? 0 : date.hashCode());
    result = prime * result + ((item == null) ? 0 : item.hashCode());
    result = prime * result + ((requestId == null) ? 0 : requestId.hashCode());
    return result;
  }

  /**
   * Sets the date of instantiation of the request object.
   * 
   * @param date
   *          the new date
   */
  public final void setDate(Date date)
  {
    this.date = date;
  }

  /**
   * Sets the item object under consideration.
   * 
   * @param item
   *          the new item
   */
  public final void setItem(Item item)
  {
    this.item = item;
  }

  /**
   * Sets the request id used to identify a transaction.
   * 
   * @param requestId
   *          the new request id
   */
  public final void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public final String toString()
  {
    // Reads the inherited protected fields directly instead of calling super.toString, so the
    // subclass fields come first and the keys follow.
    StringBuilder sb = new StringBuilder();
    sb.append("PaymentRequest [requestId=");
    sb.append(requestId);
    sb.append(", item=");
    sb.append(item);
    sb.append(", date=");
    sb.append(date);
    sb.append(", merchantKey=");
    sb.append(merchantKey);
    sb.append(", applicationKey=");
    sb.append(applicationKey);
    sb.append(", msisdn=");
    sb.append(msisdn);
    sb.append(", operatorName=");
    sb.append(operatorName);
    sb.append(", authCode=");
    sb.append(authCode);
    sb.append("]");
    return sb.toString();
  }

}
