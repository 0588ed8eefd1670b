package product;

/**
 * A product the customer has, known by its code.
 */
public class Product {

    private final String productCode;

    public Product(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}
