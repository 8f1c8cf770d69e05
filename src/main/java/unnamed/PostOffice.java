/*
 * Mutable record for one post office: pin code, office name, type, delivery status, taluk,
 * district and state, all strings with setters that store values unchecked. Every field starts
 * null. PostOfficeDatabase fills them from cursor columns 0 to 6, in the same order these fields
 * are declared.
 */
package unnamed;

public class PostOffice {
    /**
     * Kept as text, so leading zeros in a code survive.
     */
    private String pinCode;
    private String officeName;
    private String postOfficeType;
    private String deliveryStatus;
    private String taluk;
    private String district;
    private String state;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }
    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDistrict() {
        return district;
    }
    public void setDistrict(String district) {
        this.district = district;
    }

    public String getOfficeName() {
        return officeName;
    }
    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getPostOfficeType() {
        return postOfficeType;
    }
    public void setPostOfficeType(String postOfficeType) {
        this.postOfficeType = postOfficeType;
    }

    public String getPinCode() {
        return pinCode;
    }
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }

    public String getTaluk() {
        return taluk;
    }
    public void setTaluk(String taluk) {
        this.taluk = taluk;
    }

}
