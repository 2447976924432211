package raldatra.components.headerrenderer;

/**
 * Anchor of the image resources: ComponentsUtils.createImage resolves relative image paths
 * against this class's package.
 */
public class JHeaderSorterIcons {
}
