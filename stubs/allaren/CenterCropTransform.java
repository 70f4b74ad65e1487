// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

public class CenterCropTransform extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
}
