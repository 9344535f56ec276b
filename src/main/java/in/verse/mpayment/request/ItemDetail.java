/*
 * Serializable holder for one purchasable item: id, name, preferred price, discount value and
 * discount type. PaymentService copies the id, name and preferred price into its encrypted map;
 * the discount fields travel only inside this object. equals and hashCode cover all five fields
 * and use BigDecimal's own equals and hashCode.
 */
package in.verse.mpayment.request;

import in.verse.mpayment.enums.DiscountType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Class describing the detail of the item to be purchased. This includes the
 * item id, name, base price and the discount, if any.
 * 
 * @see {@link Item}
 */
public class ItemDetail implements Serializable
{
  private String itemId;
  private String itemName;
  /**
   * PaymentService formats this value with exactly two decimals and no rounding, so it must be
   * exact at two places: 10.500 works, 10.505 throws.
   */
  private BigDecimal preferredPrice;
  /**
   * This field is used only in this object's equality, hashing and toString; the map that
   * PaymentService encrypts does not include it.
   */
  private BigDecimal discountValue;
  private DiscountType discountType;

  /**
   * Instantiates a new item detail.
   */
  public ItemDetail()
  {
    // The no-argument form leaves every field null, so the preferred price must be set before the
    // item is used to build a payment intent, which formats it without a null check.
    super();
  }

  /**
   * Instantiates a new item detail.
   * 
   * @param itemId
   *          the item id
   * @param itemName
   *          the item name
   * @param preferredPrice
   *          the base price
   * @param discountValue
   *          the discount value
   * @param discountType
   *          the discount type
   */
  public ItemDetail(String itemId, String itemName, BigDecimal preferredPrice, BigDecimal discountValue,
      DiscountType discountType)
  {
    super();
    this.itemId = itemId;
    this.itemName = itemName;
    this.preferredPrice = preferredPrice;
    this.discountValue = discountValue;
    this.discountType = discountType;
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
    // instanceof, unlike the getClass test in Item and Request, lets an instance of a subclass
    // equal an ItemDetail; this class is not final.
    if (!(obj instanceof ItemDetail))
    {
      return false;
    }
    ItemDetail other = (ItemDetail) obj;
    // The discount type is compared by reference, as an enum constant.
    if (discountType != other.discountType)
    {
      return false;
    }
    if (discountValue == null)
    {
      if (other.discountValue != null)
      {
        return false;
      }
    }
    else if (!discountValue.equals(other.discountValue))
    {
      return false;
    }
    if (itemId == null)
    {
      if (other.itemId != null)
      {
        return false;
      }
    }
    else if (!itemId.equals(other.itemId))
    {
      return false;
    }
    if (itemName == null)
    {
      if (other.itemName != null)
      {
        return false;
      }
    }
    else if (!itemName.equals(other.itemName))
    {
      return false;
    }
    if (preferredPrice == null)
    {
      if (other.preferredPrice != null)
      {
        return false;
      }
    }
    else if (!preferredPrice.equals(other.preferredPrice))
    {
      return false;
    }
    return true;
  }

  /**
   * Gets the discount type.
   * 
   * @return the discount type
   */
  public DiscountType getDiscountType()
  {
    return discountType;
  }

  /**
   * Gets the discount value.
   * 
   * @return the discount value
   */
  public BigDecimal getDiscountValue()
  {
    return discountValue;
  }

  /**
   * Gets the item id.
   * 
   * @return the item id
   */
  public String getItemId()
  {
    return itemId;
  }

  /**
   * Gets the item name.
   * 
   * @return the item name
   */
  public String getItemName()
  {
    return itemName;
  }

  /**
   * Gets the base price.
   * 
   * @return the base price
   */
  public BigDecimal getPreferredPrice()
  {
    return preferredPrice;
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
    // Each field adds its hash to 31 times the running result, in the same order equals checks
    // them; a null field adds 0, so the hash stays consistent with equals.
    result = prime * result + ((discountType == null) ? 0 : discountType.hashCode());
    result = prime * result + ((discountValue == null) ? 0 : discountValue.hashCode());
    result = prime * result + ((itemId == null) ? 0 : itemId.hashCode());
    result = prime * result + ((itemName == null) ? 0 : itemName.hashCode());
    result = prime * result + ((preferredPrice == null) ? 0 : preferredPrice.hashCode());
    return result;
  }

  /**
   * Sets the discount type.
   * 
   * @param discountType
   *          the new discount type
   */
  public void setDiscountType(DiscountType discountType)
  {
    this.discountType = discountType;
  }

  /**
   * Sets the discount value.
   * 
   * @param discountValue
   *          the new discount value
   */
  public void setDiscountValue(BigDecimal discountValue)
  {
    this.discountValue = discountValue;
  }

  /**
   * Sets the item id.
   * 
   * @param itemId
   *          the new item id
   */
  public void setItemId(String itemId)
  {
    this.itemId = itemId;
  }

  /**
   * Sets the item name.
   * 
   * @param itemName
   *          the new item name
   */
  public void setItemName(String itemName)
  {
    this.itemName = itemName;
  }

  /**
   * Sets the base price.
   * 
   * @param preferredPrice
   *          the new base price
   */
  public void setPreferredPrice(BigDecimal preferredPrice)
  {
    // No check is made here; a price that cannot be set to two decimal places without rounding
    // fails only later, when PaymentService builds the intent.
    this.preferredPrice = preferredPrice;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("ItemDetail [itemId=");
    sb.append(itemId);
    sb.append(", itemName=");
    sb.append(itemName);
    sb.append(", preferredPrice=");
    sb.append(preferredPrice);
    sb.append(", discountValue=");
    sb.append(discountValue);
    sb.append(", discountType=");
    sb.append(discountType);
    sb.append("]");
    return sb.toString();
  }
}
