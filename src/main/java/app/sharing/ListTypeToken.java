/*
 * Describes the generic type List<EntryData> as a reflection ParameterizedType, usable wherever a
 * Type carrying its element type is needed.
 */
package app.sharing;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import app.entries2.EntryData;

public final class ListTypeToken implements ParameterizedType {
    public final Class elementType;

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{this.elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null marks List as a top-level type with no enclosing owner.
        return null;
    }

    public ListTypeToken() {
        this.elementType = EntryData.class;
    }
}
