/*
 * Abstract Serializable base that holds the key and subscriber fields shared by requests: merchant
 * key, application key, msisdn, operator name and auth code. The fields are protected, so
 * PaymentRequest reads them directly, as its toString does. equals and hashCode compare all five
 * fields, with null equal only to null, and subclasses build on them through super.
 */
package in.verse.mpayment.request;

import java.io.Serializable;

/**
 * Base request consisting of a merchant key and an application key, with an
 * optional msisdn, operator name and auth code.
 * 
 * @see Item
 * @see in.verse.mpayment.PaymentService
 */
public abstract class Request implements Serializable
{
  /**
   * The merchant key, used together with the application key.
   */
  protected String merchantKey;

  /**
   * The application key, used together with the merchant key.
   */
  protected String applicationKey;
  /**
   * Optional; PaymentService adds it to the encrypted data only when it is not blank.
   */
  protected String msisdn;
  /**
   * Also optional: when it is blank, the value stays in the serialized request but is left out of
   * the encrypted map.
   */
  protected String operatorName;
  /**
   * PaymentService always passes null here, and none of the entries it encrypts come from this
   * field.
   */
  protected String authCode;

  /**
   * Instantiates a new request.
   */
  public Request()
  {
    super();
  }

  /**
   * Leaves msisdn, operator name and auth code null.
   */
  public Request(String merchantKey, String applicationKey)
  {
    this.merchantKey = merchantKey;
    this.applicationKey = applicationKey;
  }

  /**
   * Stores each argument as given, with no null or blank check; PaymentService checks both keys
   * for null before it calls this constructor.
   */
  public Request(String merchantKey, String applicationKey, String msisdn, String operatorName, String authCode)
  {
    this.merchantKey = merchantKey;
    this.applicationKey = applicationKey;
    this.msisdn = msisdn;
    this.operatorName = operatorName;
    this.authCode = authCode;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Because the runtime classes must match exactly, objects of two different subclasses are
    // never equal, even when their keys are equal.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    Request other = (Request) obj;
    // Every field follows the same pattern: null equals only null; otherwise String.equals
    // decides, and it is case-sensitive.
    if (applicationKey == null)
    {
      if (other.applicationKey != null)
      {
        return false;
      }
    }
    else if (!applicationKey.equals(other.applicationKey))
    {
      return false;
    }
    if (authCode == null)
    {
      if (other.authCode != null)
      {
        return false;
      }
    }
    else if (!authCode.equals(other.authCode))
    {
      return false;
    }
    if (merchantKey == null)
    {
      if (other.merchantKey != null)
      {
        return false;
      }
    }
    else if (!merchantKey.equals(other.merchantKey))
    {
      return false;
    }
    if (msisdn == null)
    {
      if (other.msisdn != null)
      {
        return false;
      }
    }
    else if (!msisdn.equals(other.msisdn))
    {
      return false;
    }
    if (operatorName == null)
    {
      if (other.operatorName != null)
      {
        return false;
      }
    }
    else if (!operatorName.equals(other.operatorName))
    {
      return false;
    }
    return true;
  }

  /**
   * Gets the application key.
   * 
   * @return the application key
   */
  public String getApplicationKey()
  {
    return applicationKey;
  }

  /**
   * Gets the auth code.
   * 
   * @return the auth code
   */
  public String getAuthCode()
  {
    return authCode;
  }

  /**
   * Gets the merchant key.
   * 
   * @return the merchant key
   */
  public String getMerchantKey()
  {
    return merchantKey;
  }

  /**
   * Gets the msisdn.
   * 
   * @return the msisdn
   */
  public String getMsisdn()
  {
    return msisdn;
  }

  /**
   * Gets the name of the operator.
   * 
   * @return the operator name
   */
  public String getOperatorName()
  {
    return operatorName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Uses the same five fields as equals, each adding its hash to 31 times the running total and
    // 0 when null; with all fields null the result is 31^5 = 28629151.
    result = prime * result + ((applicationKey == null) ? 0 : applicationKey.hashCode());
    result = prime * result + ((authCode == null) ? 0 : authCode.hashCode());
    result = prime * result + ((merchantKey == null) ? 0 : merchantKey.hashCode());
    result = prime * result + ((msisdn == null) ? 0 : msisdn.hashCode());
    result = prime * result + ((operatorName == null) ? 0 : operatorName.hashCode());
    return result;
  }

  /**
   * Sets the application key.
   * 
   * @param applicationKey
   *          the new application key
   */
  public void setApplicationKey(String applicationKey)
  {
    // The setters accept any value, including null. Because equals and hashCode follow the current
    // field values, changing a request stored in a hash-based collection means it can no longer be
    // found there.
    this.applicationKey = applicationKey;
  }

  /**
   * Sets the auth code.
   * 
   * @param authCode
   *          the new auth code
   */
  public void setAuthCode(String authCode)
  {
    this.authCode = authCode;
  }

  /**
   * Sets the merchant key.
   * 
   * @param merchantKey
   *          the new merchant key
   */
  public void setMerchantKey(String merchantKey)
  {
    this.merchantKey = merchantKey;
  }

  /**
   * Sets the msisdn.
   * 
   * @param msisdn
   *          the new msisdn
   */
  public void setMsisdn(String msisdn)
  {
    this.msisdn = msisdn;
  }

  /**
   * Sets the name of the operator.
   * 
   * @param operatorName
   *          the new operator name
   */
  public void setOperatorName(String operatorName)
  {
    this.operatorName = operatorName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    // Prints the five fields in declaration order, with null printed as "null"; PaymentRequest
    // overrides this with its own version.
    StringBuilder sb = new StringBuilder();
    sb.append("Request [merchantKey=");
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
