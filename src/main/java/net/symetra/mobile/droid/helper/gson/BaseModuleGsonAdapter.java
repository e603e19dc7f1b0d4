/*
 * Converts BaseModule objects to and from JSON by choosing the concrete module class from the
 * numeric type field. serialize picks the class from the object's type value and writes it with a
 * new Gson instance. deserialize reads the same field from the JSON and hands the object back to
 * the context, typed as the matching class. Types 5 and 6 both map to PhotoCaptureModule, and a
 * type with no class gives an empty JSON object on the way out and null on the way in.
 */
package net.symetra.mobile.droid.helper.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.model.module.BaseModule;
import net.symetra.mobile.droid.model.module.ButtonListModule;
import net.symetra.mobile.droid.model.module.EndReportModule;
import net.symetra.mobile.droid.model.module.MissingModule;
import net.symetra.mobile.droid.model.module.MultiSelectModule;
import net.symetra.mobile.droid.model.module.PhotoCaptureModule;
import net.symetra.mobile.droid.model.module.TextInputModule;
import net.symetra.mobile.droid.model.module.UndefinedButtonListModule;

public class BaseModuleGsonAdapter implements JsonSerializer<BaseModule>, JsonDeserializer<BaseModule> {


    @Override
    public JsonElement serialize(BaseModule src, Type typeOfSrc, JsonSerializationContext context) {
        try {
            // If the type value does not match the object's runtime class, the cast throws
            // ClassCastException. It is printed and the empty object below is returned. For
            // example, a TextInputModule whose type is 1 is written as {}.
            switch (src.type) {
                case 2:
                    TextInputModule textInputModule = (TextInputModule) src;
                    return new Gson().toJsonTree(textInputModule);
                case 5:
                case 6:
                    PhotoCaptureModule photoCaptureModule = (PhotoCaptureModule) src;
                    return new Gson().toJsonTree(photoCaptureModule);
                case 1:
                    ButtonListModule buttonListModule = (ButtonListModule) src;
                    return new Gson().toJsonTree(buttonListModule);
                case 0:
                    MissingModule missingModule = (MissingModule) src;
                    return new Gson().toJsonTree(missingModule);
                case 3:
                    MultiSelectModule multiSelectModule = (MultiSelectModule) src;
                    return new Gson().toJsonTree(multiSelectModule);
                case 7:
                    EndReportModule endReportModule = (EndReportModule) src;
                    return new Gson().toJsonTree(endReportModule);
                case 8:
                    UndefinedButtonListModule undefinedButtonListModule = (UndefinedButtonListModule) src;
                    return new Gson().toJsonTree(undefinedButtonListModule);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Fallback for unlisted types and for failed casts, so serialize never returns null.
        return new JsonObject();
    }


    @Override
    public BaseModule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has(BaseModule.JSON_TYPE)) {
            int type = jsonObject.get(BaseModule.JSON_TYPE).getAsInt();

            Class<? extends BaseModule> typeClass = null;

            // Only types 0, 1, 2, 3, 5, 6, 7 and 8 map to a class. Any other value leaves typeClass
            // null, and null is returned.
            switch (type) {
                case 1:
                    typeClass = ButtonListModule.class;
                    break;
                case 2:
                    typeClass = TextInputModule.class;
                    break;
                case 5:
                case 6:
                    typeClass = PhotoCaptureModule.class;
                    break;
                case 3:
                    typeClass = MultiSelectModule.class;
                    break;
                case 0:
                    typeClass = MissingModule.class;
                    break;
                case 7:
                    typeClass = EndReportModule.class;
                    break;
                case 8:
                    typeClass = UndefinedButtonListModule.class;
                    break;

            }

            if (typeClass != null) {
                try {
                     // The cast to Type picks the context's concrete-class overload. Any exception
                     // from nested parsing is logged and turned into a null result.
                     return context.deserialize(jsonObject, (Type) typeClass);
                } catch (Exception e) {
                    App.Log.e("BaseModuleGsonAdapter", "Error deserializing: ", e);

                }
            }
        }
        return null;
    }
}
