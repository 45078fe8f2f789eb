package app.login;

/**
 * Owner of the area confirm dialogs: provides the comm service and the selected area.
 */
public interface DialogHost extends CommServiceProvider, FloorHost {
}
