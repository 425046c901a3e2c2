/*
 * Stand-in for AndEngine's TexturePackLoader: reads a pack's XML from the assets,
 *   <texture file="picture.png" width="W" height="H">
 *     <textureregion id="0" src="name" x="0" y="0" width="w" height="h"/> ...
 *   </texture>
 * (x and y place each region in the picture), checks that the picture exists under the given
 * base path, and returns the pack.
 */
package org.andengine.util.texturepack;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TexturePackLoader {

	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		this.mAssetManager = pAssetManager;
		this.mTextureManager = pTextureManager;
	}

	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			final Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final String file = pAssetBasePath + texture.getAttribute("file");
			this.mAssetManager.open(file).close();
			final BitmapTextureAtlas atlas = new BitmapTextureAtlas(this.mTextureManager, Integer.parseInt(texture.getAttribute("width")), Integer.parseInt(texture.getAttribute("height")), TextureOptions.BILINEAR);
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			final NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				final Element region = (Element) regions.item(i);
				library.put(new TexturePackTextureRegion(Integer.parseInt(region.getAttribute("id")), pAssetPath + ":" + region.getAttribute("id") + " " + region.getAttribute("src"),
						Float.parseFloat(region.getAttribute("width")), Float.parseFloat(region.getAttribute("height"))));
			}
			return new TexturePack(atlas, library);
		} catch (final Exception e) {
			throw new TexturePackParseException("Could not load texture pack " + pAssetPath, e);
		}
	}
}
