package in.verse.ipayy.crypto;

public class CryptoException
    extends Exception
{
    /**
     * Create new instance of CryptoException
     *
     */
    public CryptoException() {
        super();
    }

    /**
     * Create new instance of CryptoException with the specified message
     *
     * @param message The specified error message
     */
    public CryptoException(String message) {
        super(message);
    }

    /**
     * Create new instance of CryptoException for the given root cause throwable
     *
     * @param cause The root cause throwable
     */
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
