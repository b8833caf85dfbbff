package app.preorder;

import java.util.List;

import app.content.DataField;

/** A pre-order rule of the "pre-order" integration: the metafield that marks it and the fields it shows. */
public class PreOrder {
    private DataField.Metafield metafield;
    private List<DataField> fields;

    public DataField.Metafield getMetafield() {
        return metafield;
    }

    public List<DataField> getFields() {
        return fields;
    }
}
